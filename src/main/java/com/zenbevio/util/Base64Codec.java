/*
 * Decodes Base64 without throwing, and returns an empty array that PrintUtils.toBitmap turns into
 * null.
 */
package com.zenbevio.util;

import android.util.Base64;

public class Base64Codec {
    /** The bytes of Base64 text; empty for null or bad text. */
    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
