/*
 * Fills a grid with thumbnails from a list of ImageMedia, led by a camera tile when the config
 * asks for a camera and is not in video mode. The camera tile takes adapter position 0, so each
 * media row reads medias at its position minus itemCountOffset. Clicks are only forwarded: the
 * camera tile to OnCameraClickListener, the check mark to OnMediaCheckedChangeListener and the
 * thumbnail to OnMediaClickListener with its medias index; the adapter changes no selection state
 * itself.
 */
package com.quavanor.media_impl.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.media.FddMedia;
import com.quavanor.media.FddMediaConfig;
import com.quavanor.media.loader.impl.FddMediaLoader;
import com.quavanor.media.model.BaseMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.media_impl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 媒体资源展示适配器
 */

public class FddMediaAdapter extends RecyclerView.Adapter{
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_NORMAL = 1;

    private LayoutInflater layoutInflater;
    private List<ImageMedia> medias;
    /**
     * Kept apart from medias and replaced by setSelectedMedias; the check mark drawn in
     * onBindViewHolder reads each media's isSelected flag, not this list.
     */
    private List<ImageMedia> selectedMedias;
    private OnCameraClickListener onCameraClickListener;
    private OnMediaCheckedChangeListener onMediaCheckedChangeListener;
    private OnMediaClickListener onMediaClickListener;
    private FddMediaConfig mConfig;
    /**
     * 1 when a camera tile leads the list, else 0; every conversion between adapter positions and
     * medias indexes uses it.
     */
    private int itemCountOffset;

    public interface OnMediaClickListener{
        void onMediaClick(int position,ImageMedia media);
    }

    public interface OnCameraClickListener{
        void onCameraClick();
    }

    public interface OnMediaCheckedChangeListener{
        void onMediaCheckedChange(ImageMedia media);
    }

    public void setOnMediaCheckedChangeListener(OnMediaCheckedChangeListener onMediaCheckedChangeListener) {
        this.onMediaCheckedChangeListener = onMediaCheckedChangeListener;
    }

    public void setOnCameraClickListener(OnCameraClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener) {
        this.onMediaClickListener = onMediaClickListener;
    }

    public FddMediaAdapter(Context ctx) {
        layoutInflater = LayoutInflater.from(ctx);
        medias = new ArrayList<>();
        selectedMedias = new ArrayList<>();

        mConfig = FddMedia.get().getMediaConfig();
        // Config is read once here; getItemViewType and getItemCount re-read the same flags, so
        // they agree with this offset only while the config stays unchanged.
        itemCountOffset = (mConfig.isNeedCamera() && !mConfig.isModeVideo()) ? 1 : 0;
    }

    public void clear(){
        medias.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the media list with the given entries and redraws; null is ignored, and an empty
     * list leaves only the camera tile, if any.
     */
    public void addToList(List<ImageMedia> medias) {
        if (medias != null) {
            this.medias.clear();
            this.medias.addAll(medias);
            notifyDataSetChanged();
        }
    }

    public List<ImageMedia> getMedias() {
        return medias;
    }

    public List<ImageMedia> getSelectedMedias() {
        return selectedMedias;
    }

    public void setSelectedMedias(List<ImageMedia> selectedMedias) {
        if(selectedMedias != null){
            this.selectedMedias.clear();
            this.selectedMedias.addAll(selectedMedias);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera tile, and only under the same two conditions that set
        // itemCountOffset to 1.
        return (position == 0 && mConfig.isNeedCamera() && !mConfig.isModeVideo()) ? TYPE_CAMERA : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == TYPE_CAMERA) ? new CameraViewHolder(layoutInflater.inflate(R.layout.fdd_media_item_camera, parent, false)) : new MediaViewHolder(layoutInflater.inflate(R.layout.fdd_media_item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CameraViewHolder){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCameraClickListener != null){
                        onCameraClickListener.onCameraClick();
                    }
                }
            });
        }else {
            MediaViewHolder viewHolder = (MediaViewHolder) holder;
            // With a camera tile, adapter position 5 reads medias index 4; without one the two are
            // equal.
            final int pos = position - itemCountOffset;
            final BaseMedia media = medias.get(pos);
            if(media instanceof ImageMedia){
                viewHolder.flVideo.setVisibility(View.GONE);
                // The check mark shows only in multi-choice mode, its selected state mirrors the
                // media's isSelected flag, and the video frame stays hidden for images.
                viewHolder.ivChecked.setVisibility(mConfig.isModeMultiChoice() ? View.VISIBLE : View.GONE);
                viewHolder.ivChecked.setSelected(((ImageMedia)media).isSelected);

                viewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onMediaCheckedChangeListener != null){
                            onMediaCheckedChangeListener.onMediaCheckedChange((ImageMedia) media);
                        }
                    }
                });
            }
            // TODO: VideoMedia 视频资源要处理

            FddMediaLoader.get().display(viewHolder.iv, media.path);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onMediaClickListener != null){
                        // pos is the medias index, not the adapter position, so the listener can
                        // index getMedias directly.
                        onMediaClickListener.onMediaClick(pos, (ImageMedia) media);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // In video mode the offset is 0, so both branches give medias.size(); otherwise a needed
        // camera adds one row, e.g. 10 medias give 11 items.
        return mConfig.isNeedCamera() ? medias.size() + itemCountOffset : medias.size();
    }

    private static class MediaViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv;
        private FrameLayout flVideo;
        private TextView tvDuration;
        private TextView tvSize;
        private ImageView ivChecked;

        MediaViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            ivChecked = (ImageView) itemView.findViewById(R.id.iv_checked);
            flVideo = (FrameLayout) itemView.findViewById(R.id.fl_video);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }

    private static class CameraViewHolder extends RecyclerView.ViewHolder{
        CameraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
