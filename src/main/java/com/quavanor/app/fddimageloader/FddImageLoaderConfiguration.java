/*
 * Holds global image-loader settings set through chained calls and read back through the Getter
 * held in mGetter. That Getter points at this object, so later setter calls show through it. Its
 * fallbacks only apply to a Getter built with a null configuration.
 */
package com.quavanor.app.fddimageloader;

import android.graphics.Bitmap;

public class FddImageLoaderConfiguration {

    /**
     * 100*1024*1024 is 104,857,600 bytes; both defaults are public and non-final, so any code may
     * reassign them.
     */
    public static int DEFAULT_DISK_CACHE_MAX_SIZE = 100*1024*1024;
    public static String DEFAULT_DISK_EXTERNAL_CACHE_NAME = "imageloader_disk_cache";

    private int mGlobalPlaceHolderImageRes;
    private Bitmap.Config mDefaultConfig;
    /**
     * Both caches start enabled; the int and String settings start at 0 and null until set.
     */
    private boolean mDiskCacheEnable = true;
    private boolean mMemoryCacheEnable = true;
    private int     mDiskCacheMaxSize;
    private int     mMemoryCacheMaxSize;
    private String  mDiskExternalCacheName;

    public FddImageLoaderConfiguration() {
        super();
    }

    public FddImageLoaderConfiguration globalPlaceHolderImageRes(int placeHolderImageRes){
        this.mGlobalPlaceHolderImageRes = placeHolderImageRes;
        return this;
    }

    public FddImageLoaderConfiguration defaultConfig(Bitmap.Config defaultConfig){
        this.mDefaultConfig = defaultConfig;
        return this;
    }

    public FddImageLoaderConfiguration diskCacheEnable(boolean diskCacheEnable){
        this.mDiskCacheEnable = diskCacheEnable;
        return this;
    }

    public FddImageLoaderConfiguration memoryCacheEnable(boolean memoryCacheEnable){
        this.mMemoryCacheEnable = memoryCacheEnable;
        return this;
    }

    public FddImageLoaderConfiguration diskCacheMaxSize(int diskCacheMaxSize){
        this.mDiskCacheMaxSize = diskCacheMaxSize;
        return this;
    }

    public FddImageLoaderConfiguration memoryCacheMaxSize(int memoryCacheMaxSize){
        this.mMemoryCacheMaxSize = memoryCacheMaxSize;
        return this;
    }

    public FddImageLoaderConfiguration diskExternalCacheName(String cacheName){
        mDiskExternalCacheName = cacheName;
        return this;
    }

    /**
     * Initialised with this during construction, so its configuration is never null.
     */
    public Getter mGetter = new Getter(this);

    public static class Getter {

        private FddImageLoaderConfiguration mConfig;

        public Getter(FddImageLoaderConfiguration config) {
            super();
            this.mConfig = config;
        }

        /**
         * With no configuration the numeric getters return -1; with one whose setter was never
         * called they return the field default 0.
         */
        public int getGlobalPlaceHolderImageRes() {
            return mConfig == null ? -1 : mConfig.mGlobalPlaceHolderImageRes;
        }

        public Bitmap.Config getDefaultConfig() {
            return mConfig == null ? null : mConfig.mDefaultConfig;
        }

        /**
         * A missing configuration counts as cache enabled, matching the field defaults.
         */
        public boolean isDiskCacheEnable() {
            return mConfig == null ? true : mConfig.mDiskCacheEnable;
        }

        public boolean isMemoryCacheEnable() {
            return mConfig == null ? true : mConfig.mMemoryCacheEnable;
        }

        public int getDiskCacheMaxSize() {
            return mConfig == null ? -1 : mConfig.mDiskCacheMaxSize;
        }

        public int getMemoryCacheMaxSize(){
            return mConfig == null ? -1 : mConfig.mMemoryCacheMaxSize;
        }

        /**
         * May return null; FddImageLoaderUtils.getDiskCacheFullPath uses the default name in place
         * of a null or empty one.
         */
        public String getDiskExternalCacheName(){
            return mConfig == null? null : mConfig.mDiskExternalCacheName;
        }

    }

}
