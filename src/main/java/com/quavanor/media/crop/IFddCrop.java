/*
 * Pluggable crop contract installed into FddCrop by init. The two startCrop variants launch
 * cropping from a Fragment or an Activity with a source path, options and request code.
 * onFinishCrop turns the returned result code and intent into the cropped image's Uri.
 */
package com.quavanor.media.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quavanor.media.crop.impl.FddCrop;

/**
 * 可替换的图片剪裁接口
 */

public interface IFddCrop {
    void startCrop(Context context, Fragment fragment,
                   @NonNull String sourcePath,
                   @NonNull FddCrop.FddCropOptions options,
                   int requestCode);


    void startCrop(Context context, Activity activity,
                   @NonNull String sourcePath,
                   @NonNull FddCrop.FddCropOptions options,
                   int requestCode
    );


    Uri onFinishCrop(int resultCode, Intent data);
}
