/*
 * Static helpers that load images into ImageViews with Glide, each adding its own placeholder,
 * error image or transformation to the request. displayThumbnail rewrites the URL before loading
 * it.
 */
package com.quavanor.mobile.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.mobile.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {

  /**
   * Loads the URL blurred, passing radius 23 and sampling 3 to BlurTransformation.
   */
  public static void glideOper(String url, Context mContext, ImageView imageView) {
    RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.error(R.drawable.default_img);
    // 模糊度 23，图片缩放比例 3
    requestBuilder.apply(RequestOptions.bitmapTransform(
        new BlurTransformation(23, 3))).into(imageView);
  }

  public static void glideGif(Context mContext, ImageView imageView,int id) {
    Glide.with(mContext).load(id).into(imageView);
  }

  public static void displayImage(Context context, ImageView img, String imgPath) {
    Glide.with(context).load(imgPath)
        .apply(new RequestOptions().placeholder(R.drawable.cm_ic_default_house)
            .error(R.mipmap.commom_icon_default_pic))
        .into(img);
  }

  /**
   * Same as the three-argument form, but with the caller's error image.
   */
  public static void displayImage(Context context, ImageView img, String imgPath, int errImg) {

    Glide.with(context).load(imgPath)
            .apply(new RequestOptions().placeholder(R.drawable.cm_ic_default_house)
                    .error(errImg))
            .into(img);
  }

  /**
   * Uses commom_icon_default_pic as the error image.
   */
  public static void displayThumbnail(Context context, ImageView img, String imgPath) {
    displayThumbnail(context, img, imgPath, R.mipmap.commom_icon_default_pic);
  }

  /**
   * Examples: ".../a-fdd2000.jpg" becomes ".../a-fdd300.jpg"; ".../a.jpg" gains
   * "?imageMogr2/thumbnail/240x/format/webp"; a URL that already has "?" is left alone. A null
   * path skips the rewrite and is still passed to Glide.
   */
  public static void displayThumbnail(Context context, ImageView img, String imgPath, int errResId) {
    if(imgPath != null) {
      if (imgPath.indexOf("-fdd2000") != -1) {
        imgPath = imgPath.replace("-fdd2000", "-fdd300");

      } else if (imgPath.indexOf("?") < 0) {
        imgPath = imgPath + "?imageMogr2/thumbnail/240x/format/webp";
      }
    }
    Glide.with(context).load(imgPath)
        .apply(new RequestOptions().placeholder(R.drawable.cm_ic_default_house)
            .error(errResId))
        .into(img);
  }
}
