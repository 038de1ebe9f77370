/*
 * byteArray2HexString and hexString2ByteArray convert in opposite directions, and byte2hex and
 * hex2byte just forward to them; isBitSet tests one bit of a byte.
 */
package com.vellerel.mpos.util;

/**
 * Hex text and byte arrays.
 */
public class ByteUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex of all bytes; "" for null. */
    public static String byteArray2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits left by the shift; for example, (byte)0xAB shifts to
            // -6, which masks to 10 and gives 'A'.
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static String byte2hex(byte[] bytes) {
        return byteArray2HexString(bytes);
    }

    /**
     * Bytes of a hex string, either case; an odd length gets a leading 0, and whitespace is
     * skipped.
     */
    public static byte[] hexString2ByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        hex = hex.replaceAll("\\s", "");
        if (hex.length() % 2 != 0) {
            // For example, "ABC" becomes "0ABC", giving {0x0A, 0xBC}.
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit gives -1 for a non-hex char, which triggers the exception below.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] hex2byte(String hex) {
        return hexString2ByteArray(hex);
    }

    /** bit 1 is the lowest bit, bit 8 the highest. */
    public static boolean isBitSet(byte value, int bit) {
        // For example, bit 8 tests mask 0x80, so (byte)0x80 gives true.
        return (value & (1 << (bit - 1))) != 0;
    }
}
