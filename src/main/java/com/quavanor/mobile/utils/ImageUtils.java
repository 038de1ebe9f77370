/*
 * Prepares images for display, upload and the gallery. decode reads a file's bounds first and then
 * decodes it at a power-of-two reduction, and getImageByteWithCompress builds on it to produce
 * JPEG bytes under a size limit. The album methods insert an entry through MediaStore and write
 * the JPEG into it. getImageBytes is the raw fallback when a file cannot be decoded, and failures
 * are logged through LogUtils rather than thrown, except when a base64 text holds no image.
 */
package com.quavanor.mobile.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image files: decoding, compressing for upload and saving to the album.
 */
public class ImageUtils {

    private static final int SAMPLE_WIDTH = 1080;
    private static final int SAMPLE_HEIGHT = 1920;

    /** The image decoded at a size near the screen's. */
    public static Bitmap decodeSampledBitmapFromPath(String path) {
        return decode(path, SAMPLE_WIDTH, SAMPLE_HEIGHT);
    }

    /**
     * Doubles the sample until both sides fit, e.g. a 4000x3000 file within 1080x1920 goes 1, 2, 4
     * and decodes at 1000x750.
     */
    private static Bitmap decode(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file's bytes as they are. */
    public static byte[] getImageBytes(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.logException(e);
            // An unreadable file yields an empty array, not null.
            return new byte[0];
        }
    }

    /**
     * The image scaled down to fit maxWidth x maxHeight and saved as JPEG, lowering the quality
     * until it is at most maxSizeKb kilobytes (or the quality reaches 10).
     */
    public static byte[] getImageByteWithCompress(String path, int maxWidth, int maxHeight, int maxSizeKb) {
        Bitmap bitmap = decode(path, maxWidth, maxHeight);
        // A file that cannot be decoded as an image is sent as its raw bytes, uncompressed.
        if (bitmap == null) {
            return getImageBytes(path);
        }
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length / 1024 > maxSizeKb && quality >= 10);
        return bytes;
    }

    /** Saves the bitmap as a JPEG into the pictures of the album. */
    public static Uri saveBitmapToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "ddxf_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH is only set from Android Q on; earlier versions insert the entry without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.logException(e);
        }
        return uri;
    }

    /**
     * Decodes a base64 image (a "data:" prefix is allowed) and saves it to the album; throws
     * when the text is no image.
     */
    public static Uri decoderBase64File(String base64, Context context, String fileName) {
        // Only the text after the first comma is decoded, e.g. "data:image/png;base64,AAAA" keeps
        // "AAAA"; Base64.decode throws IllegalArgumentException on text that is not base64.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("no image in " + fileName);
        }
        return saveBitmapToAlbum(context, bitmap);
    }
}
