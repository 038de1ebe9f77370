/*
 * Computes a triple-DES retail MAC from raw key bytes and widens double-length hex keys to triple
 * length. Both public methods are static and keep no state, and every DES step goes through the
 * private des helper.
 */
package com.landicorp.mpos.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES keys and the reader link's MAC (ISO 9797-1 algorithm 3, the retail MAC): the data,
 * zero-padded to 8-byte blocks, goes through single-DES CBC under K1, and the last block is then
 * decrypted under K2 and encrypted again under K3.
 */
public class DESedeCoder {

    /**
     * A double-length key K1K2 (32 hex digits) as the triple-length key K1K2K1 (48 digits); a
     * triple-length key is returned as given.
     */
    public static String convertTDesKey(String keyHex) {
        if (keyHex.length() == 32) {
            return keyHex + keyHex.substring(0, 16);
        }
        return keyHex;
    }

    /** The 8-byte MAC of data under a 16- or 24-byte key. */
    public static byte[] calculateMac(byte[] data, byte[] key) throws Exception {
        if (key == null || (key.length != 16 && key.length != 24)) {
            throw new IllegalArgumentException("MAC key must be 16 or 24 bytes");
        }
        byte[] k1 = Arrays.copyOfRange(key, 0, 8);
        byte[] k2 = Arrays.copyOfRange(key, 8, 16);
        // A 16-byte key reuses K1 as K3, so K1K2 and its convertTDesKey form K1K2K1 give the same
        // MAC.
        byte[] k3 = key.length == 24 ? Arrays.copyOfRange(key, 16, 24) : k1;
        int len = data == null ? 0 : data.length;
        // Rounds up to a multiple of 8 with at least one block. For example, 0 bytes give 8 zero
        // bytes, and 9 bytes give 16 bytes with 7 trailing zeros.
        byte[] padded = new byte[Math.max(8, (len + 7) / 8 * 8)];
        if (len > 0) {
            System.arraycopy(data, 0, padded, 0, len);
        }
        // Starts at all zeros, so the first XOR leaves block one unchanged, which acts as a zero
        // IV.
        byte[] block = new byte[8];
        for (int i = 0; i < padded.length; i += 8) {
            for (int j = 0; j < 8; j++) {
                block[j] ^= padded[i + j];
            }
            block = des(Cipher.ENCRYPT_MODE, k1, block);
        }
        block = des(Cipher.DECRYPT_MODE, k2, block);
        return des(Cipher.ENCRYPT_MODE, k3, block);
    }

    private static byte[] des(int mode, byte[] key, byte[] block) throws Exception {
        // Creates a fresh cipher on every call. ECB with NoPadding needs exactly 8 bytes of input
        // and an 8-byte key.
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "DES"));
        return cipher.doFinal(block);
    }
}
