/*
 * Thin pass-throughs to ContextCompat, so callers fetch colors and drawables by resource id
 * without checking the platform version.
 */
package com.quavanor.mobile.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class CompatUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
