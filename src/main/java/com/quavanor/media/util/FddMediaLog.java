/*
 * Logs debug and error messages under one tag; String.valueOf turns a null message into the text
 * "null".
 */
package com.quavanor.media.util;

import android.util.Log;

public class FddMediaLog {

    private static final String TAG = "FddMedia";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
