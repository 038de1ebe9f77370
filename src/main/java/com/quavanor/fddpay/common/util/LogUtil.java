/*
 * Logs a throwable, with its stack trace, at error level under one fixed tag.
 */
package com.quavanor.fddpay.common.util;

import android.util.Log;

public class LogUtil {
    public static void logException(Throwable e) {
        Log.e("FddPay", "exception", e);
    }
}
