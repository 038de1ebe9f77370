/*
 * Checks the formatting and validation helpers that the forms and lists use: amounts in cents and
 * millionths, date formats and calendar spans, and phone, password and ID rules. The dates are
 * built with the default time zone, and each is checked against strings in that same zone.
 */
package com.quavanor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.utils.RegexUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.utils.UtilKtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The amount, date and input rules that the forms and lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    /**
     * Two fixed decimals, which the amount helpers format with.
     */
    private static final String F = "##0.00";

    @Test
    public void amountsInCentsAndMillionths() {
        // The long is read as cents: 12345 gives 123.45, and null gives 0.00 instead of failing.
        assertEquals("123.45", UtilKtKt.toAmountString(12345L, F));
        assertEquals("0.00", UtilKtKt.toAmountString((Long) null, F));
        // The dynamic form drops trailing zero decimals: 12300 gives "123", and 12350 gives
        // "123.5".
        assertEquals("123", UtilKtKt.toAmountDynamicString(12300L, F));
        assertEquals("123.5", UtilKtKt.toAmountDynamicString(12350L, F));
        // This one reads millionths: 12345678 / 1,000,000 = 12.345678, which rounds to "12.35";
        // null gives the fallback.
        assertEquals("12.35", UtilKtKt.toBigAmountString(12345678L, F, "--"));
        assertEquals("--", UtilKtKt.toBigAmountString(null, F, "--"));
        assertEquals(Long.valueOf(1234L), UtilKtKt.toAmountLong("12.34"));
        // Dividing by zero gives null instead of throwing.
        assertNull(UtilKtKt.div("1", "0", 2));
        assertEquals("1,234,567.80", StringUtils.numberFormatMoney("1234567.8"));
    }

    @Test
    public void datesAndCalendarSpans() {
        long march = at(2021, Calendar.MARCH, 9, 8, 5);
        assertEquals("2021.03.09", DateUtils.getDateFromTimestamp(march));
        assertEquals("2021.03.09 08:05", UtilKtKt.toDateString(march, "yyyy.MM.dd HH:mm", false));
        assertEquals("2021年03月", DateUtils.getYearAndMounth(march));
        long jan = at(2021, Calendar.JANUARY, 31, 23, 0);
        // Months are counted by calendar month, not by days: 31 Jan to 9 Mar is 37 days but a span
        // of 2.
        assertEquals(2, DateUtils.getMonthSpan(jan, march));
        assertEquals(1, DateUtils.getDaySpan(march, DateUtils.getCalendarToDay(march, 1)));
        java.util.Date monthEnd = DateUtils.getTimesMonthnight(DateUtils.getCalendarFromLong(jan));
        // The month's end is its last second, 23:59:59.
        assertEquals("2021.01.31 23:59:59", DateUtils.getTime(monthEnd));
        assertTrue(DateUtils.isSameMonth(march,
                DateUtils.getTimesMonthmorning(DateUtils.getCalendarFromLong(march)).getTime()));
        // A timestamp of now reads as "刚刚".
        assertEquals("刚刚", DateUtils.getRelativeDateTimeString(System.currentTimeMillis()));
    }

    @Test
    public void phonesPasswordsAndIds() {
        // The middle four digits are masked.
        assertEquals("138****8000", StringUtils.phoneHide("13800138000"));
        assertTrue(RegexUtils.isPhone("13800138000"));
        assertFalse(RegexUtils.isPhone("2380013800"));
        // 1 for letters and digits, 0 for letters only, and -1 when the password has a space.
        assertEquals(1, RegexUtils.isPwdOk("abc12345"));
        assertEquals(0, RegexUtils.isPwdOk("abcdefgh"));
        assertEquals(-1, RegexUtils.isPwdOk("abc 12345"));
        // The last character is a check character: "X" is correct for these 17 digits, and "1"
        // fails.
        assertTrue(RegexUtils.isLegalCardId("11010519491231002X"));
        assertFalse(RegexUtils.isLegalCardId("110105194912310021"));
        // The literal text "null" counts as null.
        assertTrue(StringUtils.isNull("null"));
    }

    private static long at(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        // Seconds are zeroed, but milliseconds keep what getInstance read from the clock; the
        // formats checked above show no milliseconds.
        c.set(y, m, d, h, min, 0);
        return c.getTimeInMillis();
    }
}
