/*
 * Collects the settings for one image request and passes them to the loader chosen in
 * FddImageLoader.init. Each constructor sets one source, a resource id, a file or a URL, and
 * leaves the others at 0 or null. The fluent setters then add options. execute hands a Getter over
 * this builder to the loader.
 */
package com.quavanor.app.fddimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public class FddImageLoaderBuilder {

    private ImageView mImageView;
    private int mImageResId;
    private String mImageUrl;
    private File mImageFile;
    /**
     * Defaults before any setter: placeholder -1, fail image 0, bitmap config null, not a GIF, not
     * original size.
     */
    private int mPlaceHolderImageRes = -1;
    private int mFailImageRes = 0;
    private Bitmap.Config mBitmapConfig;
    private boolean mIsGif = false;
    private FddImageLoadingListener mListener;
    private boolean mIsOriginalImage = false;

    public FddImageLoaderBuilder(ImageView imageView, int imageResId) {
        super();
        this.mImageView = imageView;
        this.mImageResId = imageResId;
    }

    public FddImageLoaderBuilder(ImageView imageView, File imageFile) {
        super();
        this.mImageView = imageView;
        this.mImageFile = imageFile;
    }

    public FddImageLoaderBuilder(ImageView imageView, String imageUrl) {
        super();
        this.mImageView = imageView;
        this.mImageUrl = imageUrl;
    }

    public FddImageLoaderBuilder placeHolder(int placeHolderImageRes){
        this.mPlaceHolderImageRes = placeHolderImageRes;
        return this;
    }

    public FddImageLoaderBuilder failImage(int failImageResId){
        this.mFailImageRes = failImageResId;
        return this;
    }

    public FddImageLoaderBuilder bitmapConfig(Bitmap.Config bitmapConfig){
        this.mBitmapConfig = bitmapConfig;
        return this;
    }

    public FddImageLoaderBuilder isGif(boolean isGif){
        this.mIsGif = isGif;
        return this;
    }

    public FddImageLoaderBuilder isOriginalImage(boolean originalImage) {
        this.mIsOriginalImage = originalImage;
        return this;
    }

    public FddImageLoaderBuilder loadingListener(FddImageLoadingListener imageloadingListener){
        this.mListener = imageloadingListener;
        return this;
    }

    public void execute() {
        // Throws a NullPointerException if FddImageLoader.init was never called, since the loader
        // reference is then null.
        FddImageLoader.getImageLoaderImpl().loadImage(new Getter(this));
    }

    public void execute(Context context) {
        // Same as execute, but passes a Context to the loader's context overload.
        FddImageLoader.getImageLoaderImpl().loadImage(context, new Getter(this));
    }

    /**
     * Read-only view used by the loader. It reads the builder's fields each time it is asked, so
     * setters called after execute still show through it.
     */
    public static class Getter {

        private FddImageLoaderBuilder mLoaderBuilder;

        public Getter(FddImageLoaderBuilder loaderBuilder) {
            super();
            this.mLoaderBuilder = loaderBuilder;
        }

        public ImageView getImageView() {
            return mLoaderBuilder.mImageView;
        }

        public String getImageUrl() {
            return mLoaderBuilder.mImageUrl;
        }

        /**
         * Returns 0 when the builder was made from a file or a URL, since the int field is never
         * set then.
         */
        public int getImageResId() {
            return mLoaderBuilder.mImageResId;
        }

        public File getImageFile() {
            return mLoaderBuilder.mImageFile;
        }


        /**
         * Returns -1 unless placeHolder was called.
         */
        public int getPlaceHolderImageRes() {
            return mLoaderBuilder.mPlaceHolderImageRes;
        }

        public int getFailImageRes() {
            return mLoaderBuilder.mFailImageRes;
        }

        public Bitmap.Config getBitmapConfig() {
            return mLoaderBuilder.mBitmapConfig;
        }

        public boolean isGif() {
            return mLoaderBuilder.mIsGif;
        }

        public FddImageLoadingListener getListener() {
            return mLoaderBuilder.mListener;
        }

        public boolean isOriginalImage() {
            return mLoaderBuilder.mIsOriginalImage;
        }

    }

}
