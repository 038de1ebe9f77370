/*
 * Turns a Glide key into a file name by hashing, with SHA-256, the bytes the key writes for its
 * disk cache, and writing the result as lowercase hex.
 */
package com.quavanor.mobile.widget.imagepicker;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The file-name-safe form of a Glide key: the SHA-256 of its disk cache bytes in hex, as Glide
 * names its disk cache files.
 */
public class SafeKeyGenerator {

    public String getSafeKey(Key key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(digest);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits with a leading zero kept, so the 32-byte digest
                // always gives a 64-character name.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
