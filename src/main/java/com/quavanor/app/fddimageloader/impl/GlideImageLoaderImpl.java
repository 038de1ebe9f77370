/*
 * Adapts the IImageLoader contract to Glide. init keeps the application context, which the
 * one-argument loadImage, both cache cleaners and both disk-cache queries read, so init has to run
 * before any of them. The two-argument loadImage turns a builder Getter into one Glide request and
 * binds it to the Getter's ImageView. Along the way it picks a source and applies caching, GIF or
 * bitmap decoding, decode format, placeholder, error image, size and listener. The placeholder and
 * the disk cache location fall back to the global FddImageLoader configuration.
 */
package com.quavanor.app.fddimageloader.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavanor.app.fddimageloader.FddImageLoader;
import com.quavanor.app.fddimageloader.FddImageLoaderBuilder;
import com.quavanor.app.fddimageloader.FddImageLoaderConfiguration;
import com.quavanor.app.fddimageloader.FddImageLoaderUtils;

import java.io.File;

/**
 * Glide实现我们的图片加载
 */
public class GlideImageLoaderImpl implements IImageLoader{

    private Context mAppContext;

    @Override
    public void init(Context context, FddImageLoaderConfiguration configuration) {
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(final FddImageLoaderBuilder.Getter builderGetter) {
        // Requests started here use the application lifecycle, so Glide does not pause or cancel
        // them when a screen stops.
        loadImage(mAppContext, builderGetter);
    }

    @Override
    public void loadImage(final Context context, final FddImageLoaderBuilder.Getter builderGetter) {
        RequestManager requestManager = Glide.with(context);
        // Without a target ImageView the whole call does nothing.
        if (builderGetter.getImageView() != null){
            DrawableTypeRequest drawableTypeRequest = null;
            // Sources are tried in a fixed order: a positive resource id, then a file that exists,
            // then a non-empty URL. With resource id 12 and a URL both set, the resource wins, and
            // a file path that does not exist falls through to the URL.
            if (builderGetter.getImageResId() > 0){
                drawableTypeRequest =  requestManager.load(builderGetter.getImageResId());
            }else if (builderGetter.getImageFile() != null && builderGetter.getImageFile().exists()){
                drawableTypeRequest = requestManager.load(builderGetter.getImageFile());
            }else if (!TextUtils.isEmpty(builderGetter.getImageUrl())){
                drawableTypeRequest = requestManager.load(builderGetter.getImageUrl());
            }else {
                // With no usable source the fail image resource itself becomes the model, so the
                // view still shows the error picture.
                drawableTypeRequest = requestManager.load(builderGetter.getFailImageRes());
            }
            if (drawableTypeRequest != null){
                drawableTypeRequest.skipMemoryCache(false);
                // Memory caching stays on, and ALL keeps both the source data and the transformed
                // result on disk.
                drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                //如果是gif图片
                GenericRequestBuilder genericRequestBuilder;
                // Any request not marked as GIF is decoded as a Bitmap, so an animated GIF loaded
                // that way shows a still frame.
                if(builderGetter.isGif()){
                    genericRequestBuilder = drawableTypeRequest.asGif();
                }else {
                    genericRequestBuilder = drawableTypeRequest.asBitmap();
                }
                //设置Bitmap解码格式
                if (genericRequestBuilder instanceof BitmapTypeRequest){
                    BitmapTypeRequest bitmapTypeRequest = (BitmapTypeRequest) genericRequestBuilder;
                    Bitmap.Config config = builderGetter.getBitmapConfig();
                    // Only bitmap requests get a format here; GIF requests skip this block. A null
                    // config keeps the Glide-wide format, and configs other than ARGB_8888 and
                    // RGB_565 map to DEFAULT.
                    if (config != null){
                        if (config == Bitmap.Config.ARGB_8888){
                            bitmapTypeRequest.format(DecodeFormat.PREFER_ARGB_8888);
                        }else if (config == Bitmap.Config.RGB_565){
                            bitmapTypeRequest.format(DecodeFormat.PREFER_RGB_565);
                        }else {
                            bitmapTypeRequest.format(DecodeFormat.DEFAULT);
                        }
                    }
                }
                // The request's own placeholder wins when positive; otherwise the global one is
                // used if positive, and when both are 0 no placeholder is set.
                if (builderGetter.getPlaceHolderImageRes() > 0){
                    genericRequestBuilder.placeholder(builderGetter.getPlaceHolderImageRes());
                }else {
                    int config_default_image_res = FddImageLoader.getConfiguration().mGetter.getGlobalPlaceHolderImageRes();
                    if (config_default_image_res > 0){
                        genericRequestBuilder.placeholder(config_default_image_res);
                    }
                }
                if (builderGetter.getFailImageRes() > 0){
                    genericRequestBuilder.error(builderGetter.getFailImageRes());
                }
                //是否加载原始图片
                if (builderGetter.isOriginalImage()){
                    // Decodes at the source's full pixel size with no transformation, instead of
                    // scaling to the view.
                    genericRequestBuilder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    genericRequestBuilder.dontTransform();
                }
                if (builderGetter.getListener() != null){
                    // Both callbacks return false, so Glide still does its normal handling: it
                    // shows the error drawable or sets the loaded image on the view.
                    genericRequestBuilder.listener(new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                            builderGetter.getListener().onError(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                            builderGetter.getListener().onSuccess();
                            return false;
                        }
                    });
                }
                // into starts the load, so every option must be applied before this call.
                genericRequestBuilder.into(builderGetter.getImageView());
            }
        }
    }

    @Override
    public void cleanDiskCache(final FddImageLoader.DiskClearCallBack clearCallBack) {
        // Glide requires disk cache clearing off the main thread; onPostExecute then runs the
        // optional callback back on the main thread.
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                Glide.get(mAppContext).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (clearCallBack != null){
                    clearCallBack.onFinished();
                }
            }
        }.execute();
    }

    @Override
    public String getDiskCacheAbsolutePath() {
        // Same path computation as getDiskCacheSize and as the disk cache set up in MyGlideModule,
        // so all three point at one directory.
        return FddImageLoaderUtils.getDiskCacheFullPath(mAppContext,
                FddImageLoader.getConfiguration().mGetter.getDiskExternalCacheName());
    }

    @Override
    public void cleanMemoryCache() {
        // Glide requires this call on the main thread, so callers must invoke it there.
        Glide.get(mAppContext).clearMemory();
    }

    @Override
    public long getDiskCacheSize() {
        final String cachePath = FddImageLoaderUtils.getDiskCacheFullPath(mAppContext,
                FddImageLoader.getConfiguration().mGetter.getDiskExternalCacheName());
        final File cacheDir = new File(cachePath);
        return FddImageLoaderUtils.getDirSize(cacheDir);
    }
}
