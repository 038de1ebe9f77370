/*
 * Shows albums in a RecyclerView, one row per Album with its first image as cover, its name, its
 * image count and a check mark when selected. The whole list is replaced by addToList, and row
 * clicks are passed by position to an optional OnAlbumItemClickListener, leaving any selection
 * change to the caller.
 */
package com.quavanor.media_impl.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.media.loader.impl.FddMediaLoader;
import com.quavanor.media.model.Album;
import com.quavanor.media_impl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 相册列表适配器
 */

public class FddAlbumAdapter extends RecyclerView.Adapter<FddAlbumAdapter.AlbumHolder>{
    private static final String UNKNOW_NAME = "unknown";
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Owned by the adapter; getAlbums returns this same list, so edits made through it need a
     * notify call to show.
     */
    private List<Album> albumList;
    private OnAlbumItemClickListener onAlbumItemClickListener;

    public interface OnAlbumItemClickListener{
        void onItemClick(int position);
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
        this.onAlbumItemClickListener = onAlbumItemClickListener;
    }

    public FddAlbumAdapter(Context ctx) {
        context = ctx;
        layoutInflater = LayoutInflater.from(ctx);
        albumList = new ArrayList<>();
    }

    /**
     * Replaces all albums with the given entries; null is ignored, while an empty list clears
     * every row.
     */
    public void addToList(List<Album> albumList) {
        if (albumList != null) {
            this.albumList.clear();
            this.albumList.addAll(albumList);
            notifyDataSetChanged();
        }
    }

    public Album getAlbum(int position){
        return albumList.get(position);
    }

    public List<Album> getAlbums(){
        return albumList;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(layoutInflater.inflate(R.layout.fdd_media_item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, final int position) {
        Album album = albumList.get(position);
        // The cover comes from imageList.get(0), so only albums reporting images take this branch.
        if(album != null && album.hasImages()){
            FddMediaLoader.get().display(holder.iv, album.imageList.get(0).path);

            String albumName;
            // Null or empty names fall back to the default album name resource.
            if(TextUtils.isEmpty(album.name)){
                albumName = context.getString(R.string.fdd_media_default_album_name);
            }else{
                albumName = album.name;
            }
            holder.tvName.setText(albumName);
            holder.tvCount.setText("(" + album.count + ")");

            if(album.isSelected){
                holder.ivChecked.setVisibility(View.VISIBLE);
            }else{
                holder.ivChecked.setVisibility(View.GONE);
            }

            // The position is captured when the row is bound and handed unchanged to the listener.
            final int pos = holder.getAdapterPosition();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(pos);
                }
            });
        }else{
            // Rows without images are reset fully, click listener included, so a recycled holder
            // keeps no text, image or clicks from an earlier album.
            holder.iv.setImageBitmap(null);
            holder.tvName.setText(UNKNOW_NAME);
            holder.tvCount.setText(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Clicks are dropped when no listener is set.
     */
    private void onClickItem(int position){
        if(onAlbumItemClickListener != null){
            onAlbumItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvCount;
        private ImageView ivChecked;

        AlbumHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            ivChecked = (ImageView) itemView.findViewById(R.id.iv_checked);
        }
    }
}
