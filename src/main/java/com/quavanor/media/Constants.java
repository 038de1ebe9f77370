/*
 * Prebuilt MediaStore selection strings with ? placeholders for image queries. The three-entry
 * MIME array supplies the matching arguments in order.
 */
package com.quavanor.media;

import android.provider.MediaStore;

/**
 * 常量类
 */

public class Constants {

    /**
     * Takes four arguments, the bucket id first and then three MIME types. The parentheses keep
     * the ors inside the bucket filter, so a row must match the bucket and one of the types.
     */
    public static final String SELECTION_BUCKET_ID = MediaStore.MediaColumns.BUCKET_ID + "=? and (" + MediaStore.MediaColumns.MIME_TYPE + "=? or "
            + MediaStore.MediaColumns.MIME_TYPE + "=? or "
            + MediaStore.MediaColumns.MIME_TYPE + "=? )";
    /**
     * Takes three placeholders, filled in order from SELECTION_IMAGE_MIME_TYPE_ARGS.
     */
    public static final String SELECTION_IMAGE_MIME_TYPE = MediaStore.MediaColumns.MIME_TYPE + "=?" + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?" + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?";
    public static final String[] SELECTION_IMAGE_MIME_TYPE_ARGS = {"image/png", "image/jpeg", "image/jpg"};
}
