/*
 * Shows one video thumbnail, loaded by Glide from a URL, centred on a black background with a play
 * icon drawn over its middle, and passes taps on the thumbnail to a listener. setList stores the
 * URL and calls initView, which removes every child and adds the thumbnail from createImageView
 * and then the play icon, so the icon draws on top. onMeasure records the usable width once in the
 * static MAX_WIDTH and, when it does, rebuilds the children from the stored URL.
 */
package com.evrivo.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.widget.layout.ColorFilterImageView;

public class VideoImageView extends RelativeLayout {
    /**
     * Shared by every instance of the class. Zero means no width has been recorded yet. In this
     * class it is written only in onMeasure, and only while it is still zero.
     */
    public static int MAX_WIDTH = 0;
    /**
     * Margin in pixels. The context-only constructor replaces the 10 with 5dp converted to pixels,
     * while the attribute constructor keeps 10.
     */
    private int pxImagePadding = 10;
    /**
     * Serves as both the Glide placeholder and the error image. It is read only when
     * createImageView runs, so setDefaultImage must come before setList to affect the current
     * thumbnail.
     */
    private int defaultImage = R.drawable.default_img;
    private String imagesUrl;
    private OnItemClickListener mOnItemClickListener;
    private LayoutParams morePara;

    public VideoImageView(Context context) {
        super(context);
        pxImagePadding = AndroidUtils.dip2px(context, 5);
    }

    public VideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setDefaultImage(@DrawableRes int defaultImage) {
        this.defaultImage = defaultImage;
    }

    /**
     * Null is rejected, so imagesUrl is never set to null here. Each call discards all child views
     * and starts a new Glide load.
     */
    public void setList(String imageUrls) throws IllegalArgumentException {
        if (imageUrls == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imagesUrl = imageUrls;
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //首次测量时记录可用宽度，并重新初始化图片
        if (MAX_WIDTH == 0) {
            // For an EXACTLY spec this is the spec size. For UNSPECIFIED it is 0, so nothing is
            // recorded. Example: an exact width of 1080 px with 16 px padding on each side gives
            // MAX_WIDTH = 1048.
            int measureWidth = measureWidth(widthMeasureSpec);
            if (measureWidth > 0) {
                MAX_WIDTH = measureWidth - this.getPaddingLeft() - this.getPaddingRight();
                // Rebuilds the views that were made before the width was known. If no URL has been
                // set, setList is skipped, because it would throw on null.
                if (imagesUrl != null)
                    this.setList(imagesUrl);
            }
        }
        // The parent measure runs after the rebuild, so any children just added are measured in
        // this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    private int measureWidth(int widthMeasureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(0, specSize);
                break;
        }
        return result;
    }

    private void initImageLayoutParams() {
        morePara = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        morePara.setMargins(pxImagePadding, 0, 0, 0);
        RelativeLayout moreView = new RelativeLayout(getContext());
        morePara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        moreView.setLayoutParams(morePara);
        this.addView(moreView);
    }

    private void initView() {
        // Clearing first keeps repeated setList calls from stacking extra thumbnails and play
        // icons.
        this.removeAllViews();
        if (imagesUrl == null) {
            return;
        }

        this.setBackgroundColor(getContext().getResources().getColor(R.color.cm_black));
        // Position 0 is the value the click listener reports. The thumbnail is added before the
        // play icon so that the icon is drawn above it.
        ImageView view = createImageView(0, false);
        addView(view);

        ImageView playView = new ColorFilterImageView(getContext());
        playView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ioc_play));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Uses the same CENTER_IN_PARENT rule as the thumbnail, so the icon sits over the image's
        // centre.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playView.setLayoutParams(layoutParams);
        this.addView(playView);
    }

    private ImageView createImageView(int position, boolean multiImage) {
        String url = imagesUrl;
        ImageView imageView = new ColorFilterImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Asks for a minimum width of 100dp and a maximum of 216dp, with the height fixed at 120dp
        // below. CENTER_CROP fills that box and crops the overflow.
        imageView.setMinimumWidth(AndroidUtils.dip2px(getContext(), 100));
        imageView.setMaxWidth(AndroidUtils.dip2px(getContext(), 216));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.height = AndroidUtils.dip2px(getContext(), 120);
        imageView.setLayoutParams(params);
        // The default image shows while the load is in progress and again if it fails.
        Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(defaultImage).error(defaultImage)).into(imageView);

        // The id comes from the URL's hashCode, so the same URL always gives the same id, but two
        // different URLs can share one.
        imageView.setId(url.hashCode());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set. The field is read at tap time, so a
                // listener set after setList still receives taps.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
