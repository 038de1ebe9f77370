/*
 * Scales dp by the screen density; 10 dp at density 3 gives 30.0, unrounded.
 */
package com.quavanor.mobile.fddemojilib;

import android.content.Context;

public class Utils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
