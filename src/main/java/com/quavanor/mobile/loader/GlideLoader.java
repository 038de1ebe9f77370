package com.quavanor.mobile.loader;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.media.loader.IFddMediaLoader;
import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.LogUtils;

public class GlideLoader implements IFddMediaLoader {

    public static final String PREFIX_FILE = "file://";
    @Override
    public void display(@NonNull ImageView imageView, @NonNull String path) {
        try {
            // This is a contains check, not a prefix check, so a local path such as
            // "/sdcard/http_cache/a.jpg" takes this branch and gets no file prefix.
            if (path.contains("http")){
                Glide.with(imageView.getContext())
                        .load(path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_fddmedia_default_image)
                                .error(R.drawable.default_img))
                        .into(imageView);
            }else{
                Glide.with(imageView.getContext())
                        .load(PREFIX_FILE + path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_fddmedia_default_image)
                                .error(R.drawable.default_img))
                        .into(imageView);
            }
        } catch (Exception e) {
            // An exception thrown while starting the load is only logged, and the view keeps its
            // current content.
            LogUtils.logException(e);
        }
    }
}
