/*
 * Shows the given layout as a chart marker, with all placement and drawing left to
 * MPAndroidChart's MarkerView.
 */
package com.evrivo.main.view;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * Marks the highlighted value of a combined chart with a small circle (its layout).
 */
public class CircleMarkerView extends MarkerView {

    public CircleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
