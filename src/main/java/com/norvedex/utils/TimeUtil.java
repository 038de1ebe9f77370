/*
 * Formats the current moment in the device's time zone as compact date or date-time strings, using
 * a new formatter on each call.
 */
package com.norvedex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Today as yyyyMMdd. */
    public static String getData() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** Now as yyyyMMddHHmmss. */
    public static String getDataTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
