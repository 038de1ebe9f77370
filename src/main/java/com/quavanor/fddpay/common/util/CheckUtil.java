/*
 * Throws NullPointerException, with or without a message, when the argument is null. Otherwise it
 * returns the argument unchanged, so a check can wrap an assignment inline.
 */
package com.quavanor.fddpay.common.util;

public class CheckUtil {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
