/*
 * Static helpers that turn bytes into upper-case hex and prepare text for the hex-only MAC input
 * used by the reader adapter.
 */
package com.zenbevio.vellerel.util;

/**
 * Text forms of reader data: hex of bytes, and the MAC input of a trade.
 */
public class DataFormatter {

    /** Upper-case hex; "" for null. */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // The mask keeps negative bytes from being sign-extended, so -1 prints as "FF".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** The text's bytes (UTF-8) as hex, so any text can go through a hex-only MAC input. */
    public static String encode(String text) {
        try {
            return toHex(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MAC input: the text upper-cased, with an "F" added to make the length even. */
    public static String format(String text) {
        String upper = text.toUpperCase();
        // "abc" becomes "ABC" and then "ABCF"; a null text throws a NullPointerException.
        return upper.length() % 2 == 0 ? upper : upper + "F";
    }
}
