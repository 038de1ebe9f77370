/*
 * Draws its own rounded outline as the background. The outline takes the text colour at
 * construction and changes only through setBorderColor.
 */
package com.evrivo.main.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A status tag of the feedback pages: text in a thin rounded border whose colour follows the
 * status.
 */
public class BorderTextView extends AppCompatTextView {

    private final GradientDrawable mBorder = new GradientDrawable();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorder.setCornerRadius(2 * density);
        // The stroke is 1 dp cut to whole pixels, so a density of 2.75 gives 2 px.
        mBorder.setStroke((int) density, getCurrentTextColor());
        setBackground(mBorder);
        // Replaces any XML padding with 4 dp at the sides and 1 dp above and below.
        setPadding((int) (4 * density), (int) density, (int) (4 * density), (int) density);
    }

    public void setBorderColor(int color) {
        // Only the outline changes; the text colour stays as it is.
        mBorder.setStroke((int) getResources().getDisplayMetrics().density, color);
    }
}
