/*
 * Formats values for the host link and receipts: 12-digit fen amounts to yuan text and back,
 * masked card numbers, zero-padded fields and card dates, plus a network check. Every method is
 * static and keeps no state.
 */
package com.norvedex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts on the host link are 12-digit fen strings ("000000012345" is 123.45 yuan); these turn
 * them into display text and back, and format card numbers and other fields for receipts.
 */
public class CommUtil {

    /** A fen amount as the 12-digit field, e.g. "12345" to "000000012345". */
    public static String formatAmount(String fen) {
        // A null fen throws NullPointerException. Text that is already 12 or more characters long
        // is returned trimmed but not cut.
        StringBuilder sb = new StringBuilder(fen.trim());
        while (sb.length() < 12) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /** A 12-digit fen field as yuan with two decimals, e.g. "000000012345" to "123.45". */
    public static String recoverAmount(String fen) {
        if (fen == null || fen.trim().length() == 0) {
            return "0.00";
        }
        // movePointLeft(2) turns 12345 into 123.45. UNNECESSARY makes an input with a fraction,
        // such as 1.5 (0.015), throw ArithmeticException, and non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /** The card number with all but the first six and last four digits masked. */
    public static String formatCard(String pan) {
        if (pan == null || pan.length() <= 10) {
            return pan;
        }
        StringBuilder sb = new StringBuilder(pan.substring(0, 6));
        // One star is appended per digit beyond the ten that are kept, so a 16-digit number gets
        // six: 1234561234567890 becomes 123456******7890.
        for (int i = 10; i < pan.length(); i++) {
            sb.append('*');
        }
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    public static String formatDouble(double value, int scale) {
        // Rounds the double's shortest decimal text with HALF_UP, so formatDouble(2.345, 2) gives
        // 2.35.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Left-padded with zeros to six digits. */
    public static String formatSixData(String value) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < 6) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /** A card's yyMMdd date as the host's yyyyMMdd. */
    public static String formatYear(String yyMMdd) {
        // Only prefixes "20", so a yy of 99 becomes 2099.
        return "20" + yyMMdd;
    }

    public static boolean isNumber(String value) {
        // Needs at least one ASCII digit and nothing else, so an empty string, a sign or a decimal
        // point gives false.
        return value != null && value.matches("\\d+");
    }

    public static boolean isConnectionState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
