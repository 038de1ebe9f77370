// Stand-in for MPAndroidChart 3.0.x: dp to pixel conversion shared by the chart stand-ins.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Needs no init here, unlike the library, which returns dp unchanged before Utils.init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
