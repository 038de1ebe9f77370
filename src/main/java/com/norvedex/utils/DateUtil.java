/*
 * Parses, formats and shifts dates. Each call builds its own SimpleDateFormat with the China
 * locale, so no formatter is ever shared between threads.
 */
package com.norvedex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static Date convertStringToDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date getNextIDay(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar carries the result over month and year ends, and a negative days count moves
        // the date back.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static String getToday(String pattern) {
        return formatDate(new Date(), pattern);
    }
}
