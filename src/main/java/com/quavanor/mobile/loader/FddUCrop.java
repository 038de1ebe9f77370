/*
 * Adapts the IFddCrop contract to the uCrop library. Both startCrop overloads turn a plain path
 * string into a file-scheme Uri, build uCrop options from FddCropOptions and launch the crop
 * screen for a result. onFinishCrop later reads the cropped output Uri from the returned Intent.
 * The launching Fragment or Activity must pass its result Intent to onFinishCrop to get the
 * cropped file.
 */
package com.quavanor.mobile.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quavanor.media.crop.IFddCrop;
import com.quavanor.media.crop.impl.FddCrop;
import com.yalantis.ucrop.UCrop;

/**
 *
 * @see com.quavanor.media.crop.IFddCrop
 *
 * 需要在宿主中 引用ucrop
 */
public class FddUCrop implements IFddCrop {

    @Override
    public void startCrop(Context context, Fragment fragment, @NonNull String sourceUri, @NonNull FddCrop.FddCropOptions options, int resultCode) {
        // The path string is added as a path segment of a file-scheme Uri, and uCrop uses that Uri
        // as the image to crop.
        Uri source = new Uri.Builder()
                .scheme("file")
                .appendPath(sourceUri)
                .build();
        UCrop.Options cropOptions = new UCrop.Options();
        // Output is always PNG, capped at the given maximum width and height, with the crop frame
        // locked to the aspect ratio X:Y from the options.
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG);
        cropOptions.withMaxResultSize(options.maxWidth,options.maxHeight);
        cropOptions.withAspectRatio(options.aspectRatioX,options.aspectRatioY);
        // The value passed in resultCode is used as the request code, so the Fragment's own
        // onActivityResult receives the crop result.
        fragment.startActivityForResult(UCrop.of(source,options.destinationUri).withOptions(cropOptions).getIntent(context),resultCode);
    }

    @Override
    public void startCrop(Context context, Activity activity, @NonNull String sourceUri, @NonNull FddCrop.FddCropOptions options, int requestCode) {
        Uri source = new Uri.Builder()
                .scheme("file")
                .appendPath(sourceUri)
                .build();
        UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG);
        cropOptions.withMaxResultSize(options.maxWidth,options.maxHeight);
        cropOptions.withAspectRatio(options.aspectRatioX,options.aspectRatioY);
        // Same steps as the Fragment overload, but the Activity receives the result and also
        // supplies the Context for the Intent.
        activity.startActivityForResult(UCrop.of(source,options.destinationUri).withOptions(cropOptions).getIntent(activity),requestCode);
    }

    @Override
    public Uri onFinishCrop(int resultCode, Intent data) {
        // A null Intent, as on a cancelled crop, yields null.
        if (data == null){
            return null;
        }
        // Only an error result that actually carries an error yields null here. Any other case
        // returns whatever output Uri uCrop put in the Intent, which may itself be null.
        if (resultCode == UCrop.RESULT_ERROR &&  UCrop.getError(data) != null){
           return  null;
        }else{
            return UCrop.getOutput(data);
        }
    }
}
