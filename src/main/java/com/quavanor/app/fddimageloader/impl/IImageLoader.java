package com.quavanor.app.fddimageloader.impl;

import android.content.Context;

import com.quavanor.app.fddimageloader.FddImageLoader;
import com.quavanor.app.fddimageloader.FddImageLoaderBuilder;
import com.quavanor.app.fddimageloader.FddImageLoaderConfiguration;

/**
 * 图片加载接口<br/>
 *   后面如果更换其他图片加载框架，只需要重新实现这个接口就可以了
 */
public interface IImageLoader {
    /**
     * 初始化
     */
    void init(Context context, FddImageLoaderConfiguration configuration);

    /**
     * 最常用的图片加载接口
     */
    void loadImage(FddImageLoaderBuilder.Getter builderGetter);

    /**
     * 使用Activity、Fragment、View等的生命周期
     */
    void loadImage(Context context, FddImageLoaderBuilder.Getter builderGetter);

    /**
     * 清理磁盘缓存
     */
    void cleanDiskCache(FddImageLoader.DiskClearCallBack clearCallBack);

    /**
     * 获取磁盘缓存目录位置
     */
    String getDiskCacheAbsolutePath();

    /**
     * 清理内存缓存
     */
    void cleanMemoryCache();

    /**
     * 获取磁盘缓存大小
     */
    long getDiskCacheSize();
}
