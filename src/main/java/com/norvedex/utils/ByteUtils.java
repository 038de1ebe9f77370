/*
 * Converts between hex text and bytes by delegating to the mpos library's ByteUtils, offering
 * short aliases for both. It also packs big-endian integers and encodes strings as UTF-8.
 */
package com.norvedex.utils;

import java.nio.charset.Charset;

/**
 * Hex text, byte arrays and charsets of the host messages.
 */
public class ByteUtils {
    public static String byteArray2HexString(byte[] bytes) {
        return com.vellerel.mpos.util.ByteUtils.byteArray2HexString(bytes);
    }

    public static String byte2hex(byte[] bytes) {
        return byteArray2HexString(bytes);
    }

    public static byte[] hexString2ByteArray(String hex) {
        return com.vellerel.mpos.util.ByteUtils.hexString2ByteArray(hex);
    }

    public static byte[] hex2byte(String hex) {
        return hexString2ByteArray(hex);
    }

    /** Big-endian unsigned value of up to four bytes. */
    public static int byte2Int(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each byte is shifted in as the low eight bits, so 01 02 gives 258. With four bytes
            // and the top bit set the result is negative, and with more than four bytes the
            // leading ones are shifted out.
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    /** The string's UTF-8 bytes (the sign is made over UTF-8 whatever the source charset). */
    public static byte[] getUTF8BytesFromGBKString(String text) {
        return text.getBytes(Charset.forName("UTF-8"));
    }
}
