/*
 * Changes only the inherited mRadius, setting it to 8dp in pixels after the superclass constructor
 * has run.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image of the share posters (corner radius 8dp).
 */
public class FddRoundedImageView extends RoundAngleImageView {

    public FddRoundedImageView(Context context) {
        this(context, null);
    }

    public FddRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, 24px at density 3.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }
}
