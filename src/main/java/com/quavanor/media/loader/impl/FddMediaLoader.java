package com.quavanor.media.loader.impl;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quavanor.media.loader.IFddMediaLoader;
import com.quavanor.media.util.FddMediaLog;

/**
 * If your project use some framework to load images, such as glide , you should implement
 * the interface {@link IFddMediaLoader} and pass your's instance to {@link FddMediaLoader}.
 */
public class FddMediaLoader {
    private IFddMediaLoader mLoader;

    private FddMediaLoader() {

    }

    /**
     * Holder idiom: the single instance is built on the first get(), and class initialization
     * makes that thread-safe.
     */
    public static FddMediaLoader get() {
        return SingletonHolder.sFddMediaLoader;
    }

    /**
     * Must run before display(). A later call replaces the loader for every caller.
     */
    public void init(IFddMediaLoader loader) {
        this.mLoader = loader;
    }

    public void display(@NonNull ImageView imageView, @NonNull String path) {
        // Without init() this only logs an error, and the view is left as it was.
        if (mLoader == null) {
            FddMediaLog.e("FddMediaLoader should call init() first . ");
            return;
        }
        mLoader.display(imageView, path);
    }

    private static class SingletonHolder {
        private static final FddMediaLoader sFddMediaLoader = new FddMediaLoader();
    }

}
