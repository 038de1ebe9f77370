/*
 * Validates user input with precompiled patterns and simple counts: phone numbers, digit-only
 * text, IPv4 addresses, ID card numbers with their check character, and password strength. Every
 * check treats null as not matching, and setCardHide masks an ID number for display.
 */
package com.quavanor.mobile.utils;

import java.util.regex.Pattern;

/**
 * Input checks: phones, ID card numbers, IPs and passwords.
 */
public class RegexUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * A fixed line is 0 followed by two or three more digits, an optional hyphen and 7 or 8
     * digits, e.g. "010-12345678".
     */
    private static final Pattern CELL_PHONE = Pattern.compile("^(1\\d{10}|0\\d{2,3}-?\\d{7,8})$");
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern PWD_CHARS = Pattern.compile("^[\\x21-\\x7e]+$");
    private static final int[] CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CARD_CHECK = "10X98765432";

    public static boolean isMatch(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    /** An 11-digit mobile starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** A mobile, or a fixed line with its area code. */
    public static boolean isCellPhone(String text) {
        return text != null && CELL_PHONE.matcher(text).matches();
    }

    public static boolean isPhoneContains8(String text) {
        // Digits are counted anywhere in the text, so "021-1234 567" has 10 and passes both this
        // check and the next.
        return digitCount(text) >= 8;
    }

    public static boolean isPhoneContains10(String text) {
        return digitCount(text) >= 10;
    }

    private static int digitCount(String text) {
        int n = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    n++;
                }
            }
        }
        return n;
    }

    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    public static boolean isIP(String text) {
        return text != null && IP.matcher(text).matches();
    }

    /** An 18-digit ID card number with a valid check digit. */
    public static boolean isLegalCardId(String text) {
        if (text == null || !text.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the 17 digits is multiplied by its weight and summed, and sum % 11 indexes
            // CARD_CHECK, e.g. a remainder of 2 requires 'X'; a lowercase x is accepted through
            // toUpperCase.
            sum += (text.charAt(i) - '0') * CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == CARD_CHECK.charAt(sum % 11);
    }

    /** The ID card number with all but its first and last four characters hidden. */
    public static String setCardHide(String card) {
        if (card == null || card.length() <= 8) {
            return card;
        }
        StringBuilder sb = new StringBuilder(card.substring(0, 4));
        // Every middle character becomes '*', e.g. "123456789" gives "1234*6789"; text of eight
        // characters or fewer is returned unchanged.
        for (int i = 4; i < card.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(card.substring(card.length() - 4)).toString();
    }

    /**
     * 1: a good password; 0: not 8 to 20 characters of at least two kinds (letters, digits,
     * symbols); -1: holds a character that is no printable ASCII.
     */
    public static int isPwdOk(String pwd) {
        if (pwd == null || pwd.isEmpty()) {
            return 0;
        }
        // Empty text is checked before the character set, so it gives 0, while "pass word1" gives
        // -1 because of its space.
        if (!PWD_CHARS.matcher(pwd).matches()) {
            return -1;
        }
        int kinds = (pwd.matches(".*[a-zA-Z].*") ? 1 : 0) + (pwd.matches(".*\\d.*") ? 1 : 0)
                + (pwd.matches(".*[^a-zA-Z\\d].*") ? 1 : 0);
        // Length is judged last, e.g. "abc12345" has two kinds and 8 characters and gives 1, while
        // "abcdefgh" has only one kind and gives 0.
        return pwd.length() >= 8 && pwd.length() <= 20 && kinds >= 2 ? 1 : 0;
    }
}
