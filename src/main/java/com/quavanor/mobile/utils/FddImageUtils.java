/*
 * Converts bitmaps to and from JPEG bytes, decodes image files at a reduced size, writes bitmaps
 * to JPEG files and loads images into views with Glide. Every method is static and keeps no state,
 * and write failures are logged through LogUtils rather than thrown.
 */
package com.quavanor.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the share and avatar pages.
 */
public class FddImageUtils {

    /** The bitmap as JPEG bytes of the given quality (0-100). */
    public static byte[] compressImageByQualityToByte(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** The bitmap after a JPEG round trip at the given quality. */
    public static Bitmap compressByQuality(Bitmap bitmap, int quality) {
        // The input bitmap is left as it is; the caller gets a new bitmap that carries the JPEG
        // artefacts of the chosen quality.
        byte[] bytes = compressImageByQualityToByte(bitmap, quality);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The image file decoded at the largest power-of-two reduction that still covers the size. */
    public static Bitmap getBitmap(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while one more halving still keeps both sides at or above the
        // request, e.g. a 4000x3000 file asked for 1000x700 stops at 4 and decodes at 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Writes the bitmap as a JPEG file; false when it cannot be written. */
    public static boolean writeImage(File file, Bitmap bitmap) {
        // A null bitmap returns before the stream is opened, so no empty file is created.
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.logException(e);
            return false;
        }
    }

    /**
     * Glide ties the request to the fragment's lifecycle, so it is paused and cleared along with
     * the fragment.
     */
    public static void loadImage(Fragment fragment, String path, ImageView imageView) {
        Glide.with(fragment).load(path).into(imageView);
    }
}
