/*
 * Process-wide front for cropping that delegates to the IFddCrop implementation set by init. Each
 * startCrop and onFinishCrop first checks that init has run, and if it has not, logs an error and
 * does nothing; onFinishCrop then returns null. startCrop also rejects a null or empty source path
 * before delegating. FddCropOptions collects the destination Uri, aspect ratio and maximum result
 * size, which pass through unchanged to the implementation.
 */
package com.quavanor.media.crop.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quavanor.media.crop.IFddCrop;
import com.quavanor.media.util.FddMediaLog;

import java.util.Locale;

/**
 * 图片剪裁入口
 */

public class FddCrop {
    /**
     * Null until init runs. A later init call replaces the implementation for every caller of
     * get().
     */
    private IFddCrop mFddMediaCrop;

    private FddCrop() {

    }

    private static class SingletonHolder {
        private static final FddCrop S_FDD_CROP = new FddCrop();
    }

    public static FddCrop get() {
        return SingletonHolder.S_FDD_CROP;
    }

    public void init(IFddCrop crop) {
        mFddMediaCrop = crop;
    }

    public void startCrop(Context context, Fragment fragment,
                          @NonNull String sourcePath,
                          @NonNull FddCropOptions options,
                          int requestCode) {
        // A missing init is logged rather than thrown, so the caller gets no crop screen and no
        // exception.
        if (mFddMediaCrop == null) {
            FddMediaLog.e("FddMediaCrop should call init() first . ");
            return;
        }
        // Runs after the init check, so with no implementation an empty path is only logged, not
        // rejected. TextUtils.isEmpty treats both null and a zero-length string as empty.
        if (TextUtils.isEmpty(sourcePath)) {
            throw new IllegalArgumentException("sourcePath should not be null");
        }
        mFddMediaCrop.startCrop(context, fragment, sourcePath, options, requestCode);
    }

    public void startCrop(Context context, Activity activity,
                          @NonNull String sourcePath,
                          @NonNull FddCropOptions options,
                          int requestCode) {
        if (mFddMediaCrop == null) {
            FddMediaLog.e("FddMediaCrop should call init() first . ");
            return;
        }
        if (TextUtils.isEmpty(sourcePath)) {
            throw new IllegalArgumentException("sourcePath should not be null");
        }
        mFddMediaCrop.startCrop(context, activity, sourcePath, options, requestCode);
    }


    /**
     * Returns null both when init was never called and when the implementation itself returns
     * null, so the result alone cannot tell the two apart.
     */
    public Uri onFinishCrop(int resultCode, Intent data) {
        if (mFddMediaCrop == null) {
            FddMediaLog.e("FddMediaCrop should call init() first . ");
            return null;
        }
        return mFddMediaCrop.onFinishCrop(resultCode, data);
    }

    /**
     * Mutable holder with public fields. Its chaining methods set fields and return the same
     * instance, and numeric fields left unset stay 0.
     */
    public static class FddCropOptions {
        public Uri destinationUri;
        public float aspectRatioX;
        public float aspectRatioY;
        public int maxWidth;
        public int maxHeight;


        /**
         * Builds a file-scheme Uri whose path is outPut followed by a segment named from the
         * current time. For example, outPut /cache/crop at 1000 ms gives path
         * /cache/crop/1000.jpg. Locale.US keeps the digits ASCII, and two calls in the same
         * millisecond produce the same name.
         */
        public FddCropOptions createDefault(String outPut) {
            destinationUri = new Uri.Builder().scheme("file").path(outPut).appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis())).build();
            return this;
        }

        public FddCropOptions of(@NonNull Uri uri) {
            destinationUri = uri;
            return this;
        }

        /**
         * Set a fixed aspect ratio for crop area
         *
         * @param x Aspect ratio X
         * @param y Aspect ratio Y
         */
        public FddCropOptions withAspectRatio(float x, float y) {
            this.aspectRatioX = x;
            this.aspectRatioY = y;
            return this;
        }

        /**
         * Set maximum size of result cropped image
         *
         * @param width  Max width
         * @param height Max height
         */
        public FddCropOptions withMaxResultSize(@IntRange(from = 100) int width, @IntRange(from = 100) int height) {
            // @IntRange(from = 100) is only a lint annotation, so values below 100 are stored as
            // given.
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }


    }

}
