/*
 * Encrypts a text with RSA and PKCS#1 v1.5 padding under the given public key, and returns the
 * ciphertext as a single Base64 line.
 */
package com.norvedex.utils;

import android.util.Base64;

import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * Fields sent to the membership server are RSA-encrypted with the server's public key and
 * Base64-encoded.
 */
public class AIPMembershipEncryptUtil {
    /** The encrypted text; null when there is no key or it fails. */
    public static String Sign(String text, PublicKey publicKey) {
        if (text == null || publicKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The padding is random, so the same text gives a different result on each call. UTF-8
            // text longer than the key size minus 11 bytes (245 for a 2048-bit key) makes doFinal
            // throw, and the method then returns null.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
