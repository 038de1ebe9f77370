/*
 * Reads and rewrites EXIF metadata through the platform ExifInterface: getRotateDegree turns the
 * orientation tag into a clockwise angle for rotating a photo, and removeExif blanks identifying
 * tags on a finished file.
 */
package com.quavanor.media.util;

import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;

/**
 * description : image Exif helper util class.
 */

public class ImageExifHelper {


    /**
     * 将裁剪好的文件去除拍照信息
     * @param cropOutPutPath 裁剪后的图片文件
     */
    public static void removeExif(String cropOutPutPath) {
        // A null or empty path, or a file ExifInterface cannot open, leaves the file untouched.
        if (!TextUtils.isEmpty(cropOutPutPath)) {
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(cropOutPutPath);
            } catch (IOException e) {
                return;
            }

            // Tags are grouped by the API level at which their ExifInterface constants exist, so
            // older devices skip the newer ones.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                /** Api 24 support */
                exifInterface.setAttribute(ExifInterface.TAG_ARTIST, "");
                exifInterface.setAttribute(ExifInterface.TAG_RESOLUTION_UNIT, "0");
                exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "");
                exifInterface.setAttribute(ExifInterface.TAG_MAKER_NOTE, "0");
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                /** Api 23 support */
                exifInterface.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, "");
            }

            exifInterface.setAttribute(ExifInterface.TAG_MAKE, "");
            exifInterface.setAttribute(ExifInterface.TAG_MODEL, "");
            // Once saved, getRotateDegree reports 0 for this file, because "0" matches none of its
            // rotation cases.
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "0");
            exifInterface.setAttribute(ExifInterface.TAG_DATETIME, "");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "");
            try {
                exifInterface.saveAttributes();
            } catch (IOException e) {
                /** Keep the file as it is when it cannot be rewritten */
            }
        }

    }

    /**
     * Maps ORIENTATION_ROTATE_90, 180 and 270 to 90, 180 and 270; normal, undefined, mirrored or
     * unreadable files give 0. A file tagged ROTATE_90 yields 90, which CameraHelper applies with
     * Matrix.postRotate.
     */
    static int getRotateDegree(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            /** Do nothing when fail to parse*/
        }
        return degree;
    }
}
