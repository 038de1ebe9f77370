/*
 * Formats byte counts for display, stepping up by powers of 1024.
 */
package com.prinonia.tim.utils;

import java.text.DecimalFormat;

/**
 * File helpers of the IM screens.
 */
public class FileUtil {

    /**
     * A size in bytes as text: 512 gives "512B", 2048 gives "2.00KB", 3145728 gives "3.00MB".
     */
    public static String FormetFileSize(long size) {
        // Two decimal places. Every scaled value below is at least 1, so the integer part always
        // shows: 1536 gives "1.50KB" and 1024 gives "1.00KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
    }
}
