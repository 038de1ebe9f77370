// Stand-in for MPAndroidChart 3.0.x: maps chart values to pixels of the content rectangle and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the visible value window; ranges of 0 are widened to 1. */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange == 0f ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0f ? 1f : yRange;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMin + mXRange;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMin + mYRange;
    }

    public float xToPixel(float x) {
        RectF r = mViewPortHandler.getContentRect();
        // Values map linearly with no zoom or pan, unlike the library, whose mapping also goes
        // through the viewport's touch matrix.
        return r.left + (x - mXMin) / mXRange * r.width();
    }

    public float yToPixel(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - mYMin) / mYRange * r.height();
    }

    public float pixelToX(float px) {
        RectF r = mViewPortHandler.getContentRect();
        return r.width() == 0f ? mXMin : mXMin + (px - r.left) / r.width() * mXRange;
    }
}
