/*
 * Styles itself in code, so the constructor overwrites any background, text colour or gravity
 * given in XML.
 */
package com.evrivo.main.ui.tim.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread count badge of a conversation: white text on a red rounded background.
 */
public class UnreadTextView extends AppCompatTextView {

    public UnreadTextView(Context context) {
        this(context, null);
    }

    public UnreadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF5222D);
        // A radius far above half the height rounds both ends fully into a pill, and the 16 dp
        // minimum width keeps a single digit from giving a narrower badge.
        background.setCornerRadius(100f);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
    }
}
