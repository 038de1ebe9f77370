/*
 * Cache key built from a source id and a signature key. Both are fed into the disk cache digest,
 * id first, and both decide equality and the hash.
 */
package com.quavanor.mobile.widget.imagepicker;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide's cache key of a source (the source id and the signature), as Glide keys the original
 * data in its disk cache.
 */
public class OriginalKey implements Key {

    private final String id;
    private final Key signature;

    public OriginalKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id.getBytes(StandardCharsets.UTF_8));
        // Order matters: feeding the same bytes in another order would give a different digest.
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OriginalKey && id.equals(((OriginalKey) o).id) && signature.equals(((OriginalKey) o).signature);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + signature.hashCode();
    }
}
