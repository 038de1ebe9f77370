/*
 * Formats timestamps and dates with SimpleDateFormat patterns, parses text back, and shifts,
 * compares and bounds times with java.util.Calendar. Every calendar comes from
 * Calendar.getInstance(), so the default zone sets day boundaries and the default locale sets week
 * numbering. Boundary helpers clone the caller's calendar before startOfDay or endOfDay change it,
 * and the relative strings are built from isToday, isSameDay and isThisYear against the current
 * clock.
 */
package com.quavanor.mobile.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and calendar arithmetic; times are epoch milliseconds in the device's time zone.
 */
public class DateUtils {

    private static final String DEFAULT_DAY = "yyyy.MM.dd";
    private static final String DEFAULT_MINUTE = "yyyy.MM.dd HH:mm";
    /**
     * These are fixed spans; DAY is 86,400,000 ms, even on 23- or 25-hour daylight-saving days.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getDateFromTimestamp(long timestamp) {
        return getDateFromTimestamp(timestamp, DEFAULT_DAY);
    }

    /** The time in the format; an empty format gives "yyyy.MM.dd HH:mm". */
    public static String getDateFromTimestamp(long timestamp, String format) {
        // Null or empty format falls back to minutes, while the one-argument overload passes days.
        return getDate(new Date(timestamp), TextUtils.isEmpty(format) ? DEFAULT_MINUTE : format);
    }

    public static String getDate(Date date, String format) {
        // A new formatter per call, so callers share no formatter state; Locale.CHINA keeps the
        // output the same whatever the device locale.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String getYearMounthDay(Date date) {
        return getDate(date, DEFAULT_DAY);
    }

    public static String getTimeMinute(Date date) {
        return getDate(date, DEFAULT_MINUTE);
    }

    public static String getTime(Date date) {
        return getDate(date, "yyyy.MM.dd HH:mm:ss");
    }

    public static String getYearAndMounth(long timestamp) {
        return getDateFromTimestamp(timestamp, "yyyy年MM月");
    }

    public static String getYearFromTimestamp(long timestamp) {
        return getDateFromTimestamp(timestamp, "yyyy年");
    }

    public static String getMonthStrFromTimestamp(long timestamp) {
        return getDateFromTimestamp(timestamp, "M月");
    }

    public static String getCurrentday() {
        return getDate(new Date(), DEFAULT_DAY);
    }

    public static String getNowDateTime(String format) {
        return getDate(new Date(), format);
    }

    /** The text parsed with the format; text that does not match gives null. */
    public static Date parse(String text, String format) {
        try {
            // Parsing is lenient, so month 13 rolls into the next year instead of failing, and
            // trailing text after a match is ignored; only ParseException is caught, so null text
            // throws.
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The time cut to the format, e.g. "yyyy.MM.dd" gives its midnight; null if it cannot. */
    public static Date getLong2Date(long timestamp, String format) {
        // Formatting drops the fields the pattern lacks and parsing sets them to zero, so
        // "yyyy.MM.dd HH" keeps the hour and clears the minutes.
        return parse(getDateFromTimestamp(timestamp, format), format);
    }

    /** 00:00 of today. */
    public static long getCurrentDay2Long() {
        return startOfDay(Calendar.getInstance()).getTimeInMillis();
    }

    /** 00:00 of the day the given number of days from today. */
    public static long getCalendar2Long(int days) {
        // Shifts by days, then clears the time: -1 gives the midnight starting yesterday, 1 the
        // midnight starting tomorrow.
        return startOfDay(getCalendar(days)).getTimeInMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss" text as a timestamp; text that does not match gives 0. */
    public static long getStringToDate(String text) {
        Date date = parse(text, "yyyy-MM-dd HH:mm:ss");
        // A failed parse gives 0, the same value as the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    /**
     * "刚刚" within a minute, "N分钟前" within an hour, "N小时前" within the day, "昨天 HH:mm",
     * then "MM.dd HH:mm" in this year and "yyyy.MM.dd HH:mm" before.
     */
    public static String getRelativeDateTimeString(long timestamp) {
        long now = System.currentTimeMillis();
        long span = now - timestamp;
        // span is positive for past times; future times fail every span >= 0 test and reach the
        // formats below. Earlier today, 90 minutes ago gives 90/60, "1小时前", and 59 minutes 59
        // seconds gives "59分钟前", as division truncates.
        if (span >= 0 && span < MINUTE) {
            return "刚刚";
        }
        if (span >= 0 && span < HOUR) {
            return span / MINUTE + "分钟前";
        }
        if (span >= 0 && isToday(timestamp)) {
            return span / HOUR + "小时前";
        }
        // Yesterday means the same calendar day as exactly one DAY before now; a future time never
        // matches.
        if (isSameDay(timestamp, now - DAY)) {
            return "昨天 " + getDateFromTimestamp(timestamp, "HH:mm");
        }
        return getDateFromTimestamp(timestamp, isThisYear(timestamp) ? "MM.dd HH:mm" : DEFAULT_MINUTE);
    }

    /** "今天 HH:mm", "昨天 HH:mm", else "MM.dd HH:mm" in this year and "yyyy.MM.dd HH:mm" before. */
    public static String getDisplayTimeStr(long timestamp) {
        // A later time today also shows as "今天".
        if (isToday(timestamp)) {
            return "今天 " + getDateFromTimestamp(timestamp, "HH:mm");
        }
        if (isSameDay(timestamp, System.currentTimeMillis() - DAY)) {
            return "昨天 " + getDateFromTimestamp(timestamp, "HH:mm");
        }
        return getDateFromTimestamp(timestamp, isThisYear(timestamp) ? "MM.dd HH:mm" : DEFAULT_MINUTE);
    }

    /** True when the time is still to come. */
    public static boolean getRelativeDateTimeSpan(long timestamp) {
        // Equal to now counts as not to come.
        return timestamp > System.currentTimeMillis();
    }

    public static Calendar getCalendarFromLong(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    public static Calendar getDateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** Now moved by the given number of days. */
    public static Calendar getCalendar(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over: three days after the 30th of a 31-day month is the 2nd of the
        // next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /** Now moved by the given number of months. */
    public static Calendar getCalendarToMonth(int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day: one month after a 31st lands on the 30th when the next
        // month has 30 days.
        calendar.add(Calendar.MONTH, months);
        return calendar;
    }

    /** Now moved by the given number of years. */
    public static Calendar getCalendarToYear(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    /** The time moved by the given number of months. */
    public static long getCalendarToMonth(long timestamp, int months) {
        Calendar calendar = getCalendarFromLong(timestamp);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /** The time moved by the given number of days. */
    public static long getCalendarToDay(long timestamp, int days) {
        Calendar calendar = getCalendarFromLong(timestamp);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /** Whole calendar months from start to end, e.g. Jan 31 to Feb 1 is 1. */
    public static int getMonthSpan(long start, long end) {
        Calendar s = getCalendarFromLong(start);
        Calendar e = getCalendarFromLong(end);
        // MONTH is zero-based, so November to February of the next year gives 1 * 12 + 1 - 10 = 3;
        // days are ignored and an earlier end gives a negative count.
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
    }

    /** Calendar days from start to end, e.g. 23:00 to 01:00 the next day is 1. */
    public static int getDaySpan(long start, long end) {
        // Rounding absorbs 23- or 25-hour daylight-saving days, which plain division would cut to
        // 0 or leave short.
        return (int) Math.round((startOfDay(getCalendarFromLong(end)).getTimeInMillis()
                - startOfDay(getCalendarFromLong(start)).getTimeInMillis()) / (double) DAY);
    }

    public static int getMonthOfYear(long timestamp) {
        // Zero-based: January is 0, December 11.
        return getCalendarFromLong(timestamp).get(Calendar.MONTH);
    }

    public static int getWeekOfYear(long timestamp) {
        // Follows the default locale's first day of week and minimal days in the first week.
        return getCalendarFromLong(timestamp).get(Calendar.WEEK_OF_YEAR);
    }

    public static int getDayOfYear(long timestamp) {
        return getCalendarFromLong(timestamp).get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = getCalendarFromLong(a);
        Calendar cb = getCalendarFromLong(b);
        // DAY_OF_YEAR repeats every year, so the year is compared too.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(long a, long b) {
        Calendar ca = getCalendarFromLong(a);
        Calendar cb = getCalendarFromLong(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    public static boolean isSameYear(long a, long b) {
        return getCalendarFromLong(a).get(Calendar.YEAR) == getCalendarFromLong(b).get(Calendar.YEAR);
    }

    public static boolean isToday(long timestamp) {
        return isSameDay(timestamp, System.currentTimeMillis());
    }

    public static boolean isThisMonth(long timestamp) {
        return isSameMonth(timestamp, System.currentTimeMillis());
    }

    public static boolean isThisYear(long timestamp) {
        return isSameYear(timestamp, System.currentTimeMillis());
    }

    /** 00:00:00.000 of the first day of this month. */
    public static Date getTimesMonthmorning() {
        return getTimesMonthmorning(Calendar.getInstance());
    }

    /** 00:00:00.000 of the first day of the calendar's month. */
    public static Date getTimesMonthmorning(Calendar calendar) {
        // The clone keeps the caller's calendar unchanged, since startOfDay and set mutate in
        // place.
        Calendar c = startOfDay((Calendar) calendar.clone());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getTimesMonthStart(Date date) {
        return getTimesMonthmorning(getDateToCalendar(date));
    }

    /** 23:59:59.999 of the last day of the calendar's month. */
    public static Date getTimesMonthnight(Calendar calendar) {
        Calendar c = endOfDay((Calendar) calendar.clone());
        // getActualMaximum reads this month's length, so February gives 28 or 29.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /** The end of the given month; null for no month. */
    public static Date getTimesMonthNight(Long month) {
        return month == null ? null : getTimesMonthnight(getCalendarFromLong(month));
    }

    /** 00:00 of the Monday of the calendar's week. */
    public static Date getTimesWeekmorning(Calendar calendar) {
        Calendar c = startOfDay((Calendar) calendar.clone());
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7: Wednesday (4) steps back 2, and Sunday
        // steps back 6, so weeks run Monday to Sunday whatever the locale.
        c.add(Calendar.DAY_OF_MONTH, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        return c.getTime();
    }

    /** 23:59:59.999 of the Sunday of the calendar's week. */
    public static Date getTimesWeeknight(Calendar calendar) {
        // Six days after the Monday found above, so both bounds share one week.
        Calendar c = getDateToCalendar(getTimesWeekmorning(calendar));
        c.add(Calendar.DAY_OF_MONTH, 6);
        return endOfDay(c).getTime();
    }

    public static Date getTimesYearmorning(Calendar calendar) {
        Calendar c = startOfDay((Calendar) calendar.clone());
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTime();
    }

    public static Date getTimesYearnight(Calendar calendar) {
        Calendar c = endOfDay((Calendar) calendar.clone());
        c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        return c.getTime();
    }

    /**
     * Mutates and returns the same calendar; callers hand it a clone or a fresh instance.
     */
    private static Calendar startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar endOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }
}
