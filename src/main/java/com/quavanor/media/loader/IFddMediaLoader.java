package com.quavanor.media.loader;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Load media by using third party framework, such as glide
 */
public interface IFddMediaLoader {
    /**
     * Implementations draw the image at path into imageView; callers reach them through
     * FddMediaLoader.
     */
    void display(@NonNull ImageView imageView, @NonNull String path);
}
