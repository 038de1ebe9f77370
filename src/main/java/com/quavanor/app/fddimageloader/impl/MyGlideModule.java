/*
 * Supplies Glide's build-time options from the global FddImageLoader configuration: an LRU memory
 * cache, a size-limited disk cache and a default decode format, each applied only when configured.
 * Glide reads these options once, when it is first created, so the configuration must be in place
 * before the first Glide call. registerComponents adds nothing, which keeps Glide's default
 * loaders.
 */
package com.quavanor.app.fddimageloader.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.module.GlideModule;
import com.quavanor.app.fddimageloader.FddImageLoader;
import com.quavanor.app.fddimageloader.FddImageLoaderConfiguration;
import com.quavanor.app.fddimageloader.FddImageLoaderUtils;

import java.io.File;

/**
 * 这里可以进行Glide的内存缓存和磁盘缓存设置，这样不要局限于Glide的默认配置
 */
public class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        FddImageLoaderConfiguration configuration = FddImageLoader.getConfiguration();
        //设置内存缓存
        if (configuration.mGetter.isMemoryCacheEnable()){
            // The cache size comes straight from getMemoryCacheMaxSize; when the memory cache is
            // disabled the builder is left alone and Glide uses its default cache.
            MemoryCache memoryCache = new LruResourceCache(configuration.mGetter.getMemoryCacheMaxSize());
            builder.setMemoryCache(memoryCache);
        }
        //设置磁盘缓存
        if (configuration.mGetter.isDiskCacheEnable()){
            String externalCacheName = configuration.mGetter.getDiskExternalCacheName();
            if (!TextUtils.isEmpty(externalCacheName)){
                File externalFile = new File(externalCacheName);
            }
            //默认磁盘缓存大小
            int diskMaxCacheSize = FddImageLoaderConfiguration.DEFAULT_DISK_CACHE_MAX_SIZE;
            // A size of 0 or less falls back to the default, so a configured 0 yields a cache of
            // DEFAULT_DISK_CACHE_MAX_SIZE.
            if (configuration.mGetter.getDiskCacheMaxSize() > 0){
                diskMaxCacheSize = configuration.mGetter.getDiskCacheMaxSize();
            }
            // This directory is the one GlideImageLoaderImpl reports and measures through
            // getDiskCacheAbsolutePath and getDiskCacheSize.
            DiskLruCacheFactory diskLruCacheFactory = new DiskLruCacheFactory(
                    FddImageLoaderUtils.getDiskCacheFullPath(context, configuration.mGetter.getDiskExternalCacheName()),
                    diskMaxCacheSize);
            builder.setDiskCache(diskLruCacheFactory);
        }

        //设置DecodeFormat
        Bitmap.Config defaultConfig = configuration.mGetter.getDefaultConfig();
        // Only ARGB_8888 and RGB_565 change the decode format; null or any other config keeps
        // Glide's default. A per-request format set in loadImage overrides this one for bitmap
        // requests.
        if (defaultConfig != null){
            if (defaultConfig == Bitmap.Config.ARGB_8888){
                builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
            }else if (defaultConfig == Bitmap.Config.RGB_565){
                builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
            }
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
