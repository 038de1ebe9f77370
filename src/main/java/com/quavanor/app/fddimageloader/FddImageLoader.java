/*
 * Static entry point for image loading. init picks a loader implementation and stores the
 * configuration. loadeImage returns a builder for one request, and the cache methods forward to
 * the same implementation. The state is process-wide, so a second init replaces both the loader
 * and the configuration.
 */
package com.quavanor.app.fddimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.quavanor.app.fddimageloader.impl.GlideImageLoaderImpl;
import com.quavanor.app.fddimageloader.impl.IImageLoader;

import java.io.File;

public class FddImageLoader {

    private static FddImageLoaderConfiguration sConfiguration;
    private static IImageLoader sImageLoaderImpl;

    public static void init(Context context, FddImageLoaderConfiguration configuration) {
        init(context, configuration, null);
    }

    public static void init(Context context, FddImageLoaderConfiguration configuration,
            IImageLoader imageLoaderImpl) {
        // A null implementation falls back to GlideImageLoaderImpl, which then gets the
        // configuration through its own init.
        if (imageLoaderImpl != null) {
            sImageLoaderImpl = imageLoaderImpl;
        } else {
            sImageLoaderImpl = new GlideImageLoaderImpl();
        }
        sConfiguration = configuration;
        sImageLoaderImpl.init(context, configuration);
    }

    public static FddImageLoaderBuilder loadeImage(ImageView mImageView, int resourceId) {
        return new FddImageLoaderBuilder(mImageView, resourceId);
    }

    public static FddImageLoaderBuilder loadeImage(ImageView mImageView, File file) {
        return new FddImageLoaderBuilder(mImageView, file);
    }

    public static FddImageLoaderBuilder loadeImage(ImageView mImageView, String imageUrl) {
        return new FddImageLoaderBuilder(mImageView, imageUrl);
    }

    public static void cleanDiskCache(final DiskClearCallBack callBack){
        // Before init the cache calls do nothing, and the size and path queries return 0 and an
        // empty string.
        if(sImageLoaderImpl != null) {
            sImageLoaderImpl.cleanDiskCache(callBack);
        }
    }

    public static void cleanMemoryCache(){
        if(sImageLoaderImpl != null) {
            sImageLoaderImpl.cleanMemoryCache();
        }
    }

    public static long getDiskCacheSize(){
        return sImageLoaderImpl != null ?sImageLoaderImpl.getDiskCacheSize():0;
    }

    public static String getDiskAbsolutePath(){
        return sImageLoaderImpl!=null?sImageLoaderImpl.getDiskCacheAbsolutePath():"";
    }

    /**
     * Package-private so only code in this package reaches the loader; execute calls it with no
     * null check, so init must have run first.
     */
    static IImageLoader getImageLoaderImpl() {
        return sImageLoaderImpl;
    }

    public static FddImageLoaderConfiguration getConfiguration(){
        return sConfiguration;
    }

    public interface DiskClearCallBack {
        void onFinished();
    }

}
