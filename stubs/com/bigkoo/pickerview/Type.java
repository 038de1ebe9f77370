// Stand-in for the pickerview fork: which wheels a time picker shows.
package com.bigkoo.pickerview;

public enum Type {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN, YEAR_MONTH_DAY_HOUR, MONTH_DAY_HOUR_MIN, HOURS_MINS, YEAR_MONTH
}
