/*
 * Hashes UTF-8 text with MD5 and writes the 16-byte digest as 32 lowercase hex characters; toMd5
 * is the same call under another name.
 */
package com.quavanor.mobile.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of text as 32 lowercase hex digits (used for cache file names).
 */
public class MD5Utils {

    public static String stringToMD5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns each byte into a value from 0 to 255, so -1 prints as
                // "ff" and every byte yields two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toMd5(String text) {
        return stringToMD5(text);
    }
}
