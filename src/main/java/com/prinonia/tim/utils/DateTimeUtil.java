/*
 * Turns timestamps and durations into Chinese display text. getTimeFormatText picks a format by
 * comparing a date with the current day and year. formatSeconds splits a second count into days,
 * hours, minutes and seconds. getDynamicTime prints a short two-digit-year date.
 */
package com.prinonia.tim.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间处理工具类
 */
public class DateTimeUtil {
    private static final long minute = 60 * 1000;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    private static final long month = 31 * day;
    private static final long year = 12 * month;

    // 消息时间显示格式：今天只显示时分，昨天、今年其他日期、往年分别带前缀
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        // The current day of year and year are read before setTime overwrites the calendar with
        // the given date, so the order of these calls matters.
        Calendar mCalendar = Calendar.getInstance();
        int mDay_Of_Year = mCalendar.get(Calendar.DAY_OF_YEAR);
        int mYear = mCalendar.get(Calendar.YEAR);
        mCalendar.setTime(date);
        int nYear = mCalendar.get(Calendar.YEAR);
        int nDay_Of_Year = mCalendar.get(Calendar.DAY_OF_YEAR);
        int nMinute = mCalendar.get(Calendar.MINUTE);                    //分
        int nHour_Of_Day = mCalendar.get(Calendar.HOUR_OF_DAY);          //时
        String hour = nHour_Of_Day + ":";
        String minutes = hour + nMinute;
        // Only minutes are zero-padded, so 9 h 5 min becomes "9:05" while the hour stays unpadded.
        if (nMinute < 10) {
            hour = hour + "0";
            minutes = hour + nMinute;
        }
        int nWeek = mCalendar.get(Calendar.DAY_OF_WEEK);                 //星期
        String Day_of_Week = "";
        // Same day of year gives the bare time, such as "14:30".
        if (mDay_Of_Year == nDay_Of_Year) {
            Day_of_Week = "";
            return minutes + Day_of_Week;
        }

        // Exactly one day earlier in the same year gets the 昨天 prefix.
        if ((mDay_Of_Year - nDay_Of_Year == 1) && (mYear == nYear)) {
            Day_of_Week = "";
            return "昨天 " + minutes + Day_of_Week;
        }
        if ((mDay_Of_Year - nDay_Of_Year > 1) && (mYear == nYear)) {
            Day_of_Week = "";
            // Calendar.MONTH is zero-based, hence the +1; this branch yields month, day, a space,
            // the time and a trailing space.
            String mM_of_Year = Integer.valueOf((mCalendar.get(Calendar.MONTH)) + 1) + "月";
            String mD_of_Year = mCalendar.get(Calendar.DAY_OF_MONTH) + "日";
            return mM_of_Year + mD_of_Year + " " + minutes + " " + Day_of_Week;
        }

        // Every other case, including other years and later days of this year, shows year, month
        // and day with no space before the time.
        String year = nYear + "年";
        String month = year + Integer.valueOf((mCalendar.get(Calendar.MONTH)) + 1) + "月";
        String day = month + mCalendar.get(Calendar.DAY_OF_MONTH) + "日";
        return day + minutes + " " + Day_of_Week;
    }

    // 时长格式
    public static String formatSeconds(long a) {
        // Values up to and including 60 stay in seconds, so 60 gives "60秒".
        String totalseconds = a + "秒";
        long second = 0;
        long minuter = 0;

        // For example, 125 becomes "2分5秒".
        if (a > 60) {
            second = a % 60;
            minuter = a / 60;
            totalseconds = minuter + "分" + second + "秒";

            // More than 60 minutes adds hours: 3725 gives "1小时2分5秒".
            if (minuter > 60) {
                minuter = minuter % 60;
                long hour = a / 3600;
                totalseconds = hour + "小时" + minuter + "分" + second + "秒";

                // This holds hours modulo 24. When it is zero, only whole days are shown, so 86460
                // gives just "1天".
                long day = hour % 24;

                if (day == 0) {
                    day = a / 3600 / 24;
                    totalseconds = day + "天";
                } else if (hour > 24) {
                    hour = hour % 24;
                    day = a / 3600 / 24;
                    totalseconds = day + "天" + hour + "小时" + minuter + "分" + second + "秒";
                }
            }
        }
        return totalseconds;
    }

    public static String getDynamicTime(long timeStamp) {

        try {
            Date date = new Date(timeStamp);
            SimpleDateFormat sdf;
            // Uses the default locale and time zone. Any exception yields an empty string.
            sdf = new SimpleDateFormat("yy.MM.dd");
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }
}
