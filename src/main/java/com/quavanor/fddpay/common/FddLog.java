/*
 * Sends a debug message straight to Android's log, with no on or off switch.
 */
package com.quavanor.fddpay.common;

import android.util.Log;

public class FddLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
