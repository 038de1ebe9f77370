/*
 * Converts between hex text, big-endian binary and packed BCD integers, with the hex and binary
 * cases delegated to ByteUtils.
 */
package com.norvedex.utils;

/**
 * BCD and hex conversions of the EMV parameter download.
 */
public class ByteArrayUtils {
    public static byte[] toByteArray(String hex) {
        return ByteUtils.hexString2ByteArray(hex);
    }

    /** Big-endian binary value. */
    public static int toInt(byte[] bytes) {
        return ByteUtils.byte2Int(bytes);
    }

    /** Value of packed BCD digits, e.g. 00 00 01 23 is 123. */
    public static int toIntFromBcd(byte[] bcd) {
        int value = 0;
        for (byte b : bcd) {
            // Each byte adds two decimal digits: 01 gives 1, then 23 gives 1*100+23 = 123. Nibbles
            // above 9 are not checked.
            value = value * 100 + ((b >> 4) & 0x0f) * 10 + (b & 0x0f);
        }
        return value;
    }

    /** The value as eight BCD digits in four bytes. */
    public static byte[] toFourBCDBytes(int value) {
        byte[] out = new byte[4];
        for (int i = 3; i >= 0; i--) {
            int two = value % 100;
            value /= 100;
            // Fills from the last byte back, two digits per byte, so 123 gives 00 00 01 23. Any
            // digits past the eighth are dropped.
            out[i] = (byte) (((two / 10) << 4) | (two % 10));
        }
        return out;
    }
}
