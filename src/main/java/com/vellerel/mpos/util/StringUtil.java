/*
 * Forwards hex parsing to ByteUtils, and adds a prefix-to-hex helper and a copy from a Byte list
 * to an array.
 */
package com.vellerel.mpos.util;

import java.util.List;

public class StringUtil {
    public static byte[] hexStringToBytes(String hex) {
        return ByteUtils.hexString2ByteArray(hex);
    }

    public static byte[] hexStr2Bytes(String hex) {
        return ByteUtils.hexString2ByteArray(hex);
    }

    /** Hex of the first len bytes. */
    public static String bytesToHexString(byte[] bytes, int len) {
        if (bytes == null) {
            return "";
        }
        // len beyond the array is clamped; for example, len 10 on 4 bytes gives 8 hex chars.
        byte[] part = new byte[Math.min(len, bytes.length)];
        System.arraycopy(bytes, 0, part, 0, part.length);
        return ByteUtils.byteArray2HexString(part);
    }

    public static byte[] ByteList2byteArray(List<Byte> list) {
        byte[] out = new byte[list.size()];
        for (int i = 0; i < out.length; i++) {
            // Each element is unboxed, so a null element throws.
            out[i] = list.get(i);
        }
        return out;
    }
}
