/*
 * Shows a horizontal, scrollable row of images loaded from URLs. Image size, corner radius, scale
 * type, placeholder, error image and spacing are read from XML attributes when the view is
 * constructed. The constructor stores these values in fields, then initView inflates a
 * RecyclerView with a horizontal LinearLayoutManager and the inner adapter. setData replaces the
 * URLs and addData appends to them. The adapter loads each URL into a rounded image view with
 * Glide, and a tap on an item reports its position, its URL and the whole list to the listener.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滑动，设置点击事件，图片格式设置
 */
public class HorizonGallery extends LinearLayout {
    private RecyclerView mRecyclerView;
    private HorizonGalleryAdapter mAdapter;
    private onPictureSelectListener mListener;
    /**
     * Corner radius in pixels, truncated to int and used for both the round width and the round
     * height of each image.
     */
    private float mImageRound;
    private float mImageHeight;
    private float mImageWidth;
    /**
     * A value from 0 to 7 that selects a case in setScaleType. Any other value leaves the image's
     * own scale type unchanged.
     */
    private int mScaleType;
    private int mPlaceHolderImage;
    private int mErrorImage;
    /**
     * Applies only to the item at position 0, which then gets a fixed 15dp left margin.
     */
    private boolean imagePadLeft;
    /**
     * Read with getInt, so it is a plain number treated as dp and converted with dip2px each time
     * an item is bound.
     */
    private int imagePaddingRight;

    public void setPictureSelectListener(onPictureSelectListener listener) {
        this.mListener = listener;
    }

    public HorizonGallery(Context context) {
        this(context, null);
    }

    public HorizonGallery(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonGallery(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When attributes are missing, the defaults are a 4dp radius, 80dp by 80dp images, scale
        // type 1 (CENTER_CROP), placeholder and error resources of 0, a left pad on the first
        // item, and a right spacing of 15.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HorizonGallery);
        mImageRound = array.getDimension(R.styleable.HorizonGallery_round, AndroidUtils.dip2px(context, 4));
        mImageHeight = array.getDimension(R.styleable.HorizonGallery_imageHeight, AndroidUtils.dip2px(context, 80));
        mImageWidth = array.getDimension(R.styleable.HorizonGallery_imageWidth, AndroidUtils.dip2px(context, 80));
        mScaleType = array.getInt(R.styleable.HorizonGallery_scaleType, 1);
        mPlaceHolderImage = array.getResourceId(R.styleable.HorizonGallery_placeHolderImage, 0);
        mErrorImage = array.getResourceId(R.styleable.HorizonGallery_errorImage, 0);
        imagePadLeft = array.getBoolean(R.styleable.HorizonGallery_imagePadLeft, true);
        imagePaddingRight = array.getInt(R.styleable.HorizonGallery_imagePaddingRight, 15);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_horizon_gallery, null);
        mRecyclerView = view.findViewById(R.id.rv_gallery);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new HorizonGalleryAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        addView(view);
    }

    /**
     * A null list is ignored. To clear the gallery, pass an empty list.
     */
    public void setData(List<String> data) {
        if (data != null) {
            mAdapter.setData(data);
        }
    }

    public void addData(List<String> data) {
        if (data != null) {
            mAdapter.addData(data);
        }
    }

    /**
     * Maps the attribute index to a ScaleType in the order CENTER, CENTER_CROP, CENTER_INSIDE,
     * FIT_CENTER, FIT_END, FIT_START, FIT_XY, MATRIX. Views that are not an ImageView are left
     * alone.
     */
    private void setScaleType(View view, int scaleType) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            switch (scaleType) {
                case 0:
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    imageView.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
                default:
            }
        }
    }

    public interface onPictureSelectListener {
        void onPictureSelect(int position, String url, List<String> urls);
    }

    /**
     * A non-static inner class, so it reads the gallery's size, placeholder and spacing fields and
     * its current listener directly.
     */
    class HorizonGalleryAdapter extends RecyclerView.Adapter<HorizonGalleryViewHolder> {
        private Context mContext;
        /**
         * A list owned by the adapter. setData and addData copy the elements in, so later changes
         * to the caller's list do not show up here.
         */
        private List<String> mDataList;

        public HorizonGalleryAdapter(Context context) {
            mContext = context;
            mDataList = new ArrayList<>();
        }

        @NonNull
        @Override
        public HorizonGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_horizon_gallery, parent, false);
            return new HorizonGalleryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HorizonGalleryViewHolder holder, final int position) {
            final String url = mDataList.get(position);
            // The cast requires the image's parent to be a LinearLayout. The params object comes
            // with a recycled holder, so an item at position 0 without imagePadLeft keeps whatever
            // margins it already had.
            LinearLayout.LayoutParams params = (LayoutParams) holder.mImageView.getLayoutParams();
            if (position != 0) {
                // For example, with the default spacing of 15, every item after the first gets a
                // 15dp right margin and no left margin. With imagePadLeft, the first item gets
                // 15dp on both sides.
                params.setMargins(0, 0, AndroidUtils.dip2px(mContext, imagePaddingRight), 0);
            } else {
                if (imagePadLeft) {
                    params.setMargins(AndroidUtils.dip2px(mContext, 15), 0, AndroidUtils.dip2px(mContext, imagePaddingRight), 0);
                }
            }
            // The float sizes are truncated to whole pixels.
            params.height = (int) mImageHeight;
            params.width = (int) mImageWidth;
            holder.mImageView.setLayoutParams(params);
            Glide.with(mContext).load(url).apply(new RequestOptions()
                    .placeholder(mPlaceHolderImage)
                    .error(mErrorImage))
                    .into(holder.mImageView);
            // The listener is read when the tap happens, so one set after binding still gets the
            // event. The position is the one captured when the item was bound.
            holder.mLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Hands over the adapter's own list, not a copy.
                        mListener.onPictureSelect(position, url, mDataList);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public void setData(List<String> url) {
            if (url == null) {
                return;
            }
            this.mDataList.clear();
            this.mDataList.addAll(url);
            this.notifyDataSetChanged();
        }

        public void addData(List<String> url) {
            if (url == null) {
                return;
            }
            this.mDataList.addAll(url);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Corner radius and scale type are set once, when the holder is created, so each recycled
     * holder keeps these settings.
     */
    class HorizonGalleryViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView mImageView;
        LinearLayout mLayout;

        public HorizonGalleryViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.ll_horizon_gallery);
            mImageView = itemView.findViewById(R.id.iv_horizon_gallery);
            mImageView.setRoundWidth((int) mImageRound);
            mImageView.setRoundHeight((int) mImageRound);
            setScaleType(mImageView, mScaleType);
        }
    }
}
