/*
 * Adds no behaviour to FrameLayout. With only the constructor that layout inflation calls, it is
 * created from XML and cannot be built from a Context alone.
 */
package com.evrivo.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the focus indicator (R.id.focus_indicator) of the live streaming preview; the streaming
 * manager moves the indicator to where the user tapped.
 */
public class FocusIndicatorRotateLayout extends FrameLayout {

    public FocusIndicatorRotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
