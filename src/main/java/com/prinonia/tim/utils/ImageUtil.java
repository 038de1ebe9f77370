/*
 * Reads image dimensions without loading the pixels.
 */
package com.prinonia.tim.utils;

import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Image helpers of the IM screens.
 */
public class ImageUtil {

    /**
     * Width and height in pixels of the image file at uri, read from its header; 0 and 0 when it
     * cannot be read.
     */
    public static int[] getImageSize(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so decodeFile returns no bitmap and just fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        // The decoder reports -1 when it fails, and max turns that into 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
