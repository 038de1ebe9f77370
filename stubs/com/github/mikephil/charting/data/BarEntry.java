// Stand-in for MPAndroidChart 3.0.x: a bar value, or a stack of values whose sum is the bar's y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals, 0));
        mYVals = yVals;
    }

    /** The stacked values, or null for a single bar. */
    public float[] getYVals() {
        return mYVals;
    }

    /** The sum of the negative values (a single bar's y when it is negative), as a value <= 0. */
    public float getNegativeSum() {
        // MPAndroidChart returns the magnitude instead, and 0 for single bars; this gives a sum <=
        // 0.
        return mYVals == null ? Math.min(0f, getY()) : sum(mYVals, -1);
    }

    public float getPositiveSum() {
        return mYVals == null ? Math.max(0f, getY()) : sum(mYVals, 1);
    }

    private static float sum(float[] vals, int sign) {
        float s = 0f;
        for (float v : vals) {
            if (sign == 0 || Math.signum(v) == sign) {
                s += v;
            }
        }
        return s;
    }
}
