/*
 * Feeds BannerInfo items to a banner carousel: each page is inflated from item_banner_image, the
 * holder finds its ImageView once, and on bind Glide loads the item's image URL into it, falling
 * back to bg_banner_default if the load fails.
 */
package com.quavanor.mobile.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.mobile.R;
import com.quavanor.mobile.entities.BannerInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerInfo, BannerImageAdapter.BannerImageViewHolder> {

    /**
     * 构造方法是必须写的哦
     *
     * @param listData 轮播数据
     */
    public BannerImageAdapter(List<BannerInfo> listData) {
        super(listData);
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner_image, parent, false));
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, BannerInfo data, int position, int size) {
        // An empty or null URL skips the load entirely, so a recycled holder keeps whatever image
        // it last showed.
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            Glide.with(holder.itemView.getContext())
                    .load(data.getImageUrl())
                    .apply(new RequestOptions().error(R.drawable.bg_banner_default))
                    .into(holder.ivBanner);
        }
    }

    class BannerImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBanner;

        public BannerImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBanner = (ImageView) itemView.findViewById(R.id.ivBannerImg);
        }
    }
}
