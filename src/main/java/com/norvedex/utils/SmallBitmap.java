/*
 * Scales a bitmap to the exact width and height with filtering, without keeping its aspect ratio.
 */
package com.norvedex.utils;

import android.graphics.Bitmap;

public class SmallBitmap {
    /** The bitmap scaled to width x height for the receipt. */
    public static Bitmap SamllBitMap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
