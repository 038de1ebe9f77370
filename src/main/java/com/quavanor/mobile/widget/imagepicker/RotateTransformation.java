/*
 * Glide bitmap transformation that rotates by a fixed number of degrees through a Matrix. It keys
 * its result by that degree, so copies rotated differently are cached apart.
 */
package com.quavanor.mobile.widget.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns the loaded image clockwise by the given degrees.
 */
public class RotateTransformation extends BitmapTransformation {

    private final int mDegree;

    public RotateTransformation(Context context, int degree) {
        mDegree = degree;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Multiples of 360, including 0 and -360, hand back the input bitmap untouched.
        if (mDegree % 360 == 0) {
            return toTransform;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(mDegree);
        // The result is the rotated bounding box, e.g. 100x50 turned 90 degrees gives 50x100; true
        // asks for filtered sampling.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This must agree with equals and hashCode; all three depend only on the degree.
        messageDigest.update(("rotate" + mDegree).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).mDegree == mDegree;
    }

    @Override
    public int hashCode() {
        return ("rotate" + mDegree).hashCode();
    }
}
