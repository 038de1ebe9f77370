/*
 * Builds an image grid from a list of URLs: a vertical stack of horizontal rows with three images
 * each, showing at most the first nine URLs. Each setList call drops the old rows and rebuilds
 * them, and Glide loads every image. The default image is read while rows are built, so it must be
 * set before setList. The click listener is read at tap time.
 */
package com.quavanor.mobile.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Up to nine images in rows of three (one image alone is shown larger); a tap reports the image's
 * position.
 */
public class MultiImageView extends LinearLayout {

    private static final int MAX = 9;
    private static final int PER_ROW = 3;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    /**
     * Drawable resource id; 0 means none, and Glide then gets no placeholder or error image.
     */
    private int mDefaultImage;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setDefaultImage(int resId) {
        mDefaultImage = resId;
    }

    public void setList(List<String> urls) {
        removeAllViews();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int gap = (int) (4 * density);
        // A single image is 180 dp square, otherwise each is 100 dp; at density 2 that is 360 or
        // 200 pixels.
        int size = (int) ((urls.size() == 1 ? 180 : 100) * density);
        LinearLayout row = null;
        for (int i = 0; i < Math.min(MAX, urls.size()); i++) {
            // A new row starts at positions 0, 3 and 6, and every row after the first gets a gap
            // above it.
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            ImageView image = new ColorFilterImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // The first image in a row has no left margin, so only the spaces between images get
            // the gap.
            params.leftMargin = i % PER_ROW == 0 ? 0 : gap;
            final int position = i;
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            });
            row.addView(image, params);
            RequestOptions options = mDefaultImage != 0
                    ? new RequestOptions().placeholder(mDefaultImage).error(mDefaultImage) : new RequestOptions();
            Glide.with(getContext()).load(urls.get(i)).apply(options).into(image);
        }
    }
}
