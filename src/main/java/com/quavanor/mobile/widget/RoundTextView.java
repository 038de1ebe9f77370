/*
 * Gives a text view a filled background with 2dp corners. The drawable is built once and kept, so
 * a later colour change alters the shown background in place.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text label on a rounded background whose colour can be changed.
 */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
        setBackground(mBackground);
    }

    /** @param colorRes a colour resource */
    public void setRoundBackgroundColor(int colorRes) {
        // Takes a colour resource id, not a colour value, and resolves it against this view's
        // context.
        mBackground.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }
}
