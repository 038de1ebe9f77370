/*
 * Adapts the shared image picker grid to live cover images. It swaps in the live layouts for the
 * add tile and for image tiles, and adds deletion with a confirmation dialog. Binding is done by
 * the base adapter first, and this subclass then attaches the delete listener. Clicking delete
 * opens a dialog, and confirming it removes the image from getMedias() and tells the RecyclerView
 * which rows changed.
 */
package com.evrivo.project.live.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evrivo.project.R;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter;

public class LiveImagePickerAdapter extends ImagePickerAdapter {

    public LiveImagePickerAdapter(Context context, int maxCount, int spanCount, int mode) {
        super(context, maxCount, spanCount, mode);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // View type 0 gets the add-image layout, and every other type gets the image layout, which
        // has ivDel.
        if (viewType == 0) {
            v = LayoutInflater.from(mContext).inflate(R.layout.pro_item_live_cover_image_add, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.pro_item_live_cover_image, parent, false);
        }
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The base adapter fills the holder first, so this method only adds the delete behaviour
        // on top.
        super.onBindViewHolder(holder, position);
        int type = getItemViewType(position);

        // This position is read while binding and captured by the listener, so a click removes the
        // item that was at that index when the row was bound.
        final int adapterPosition = holder.getAdapterPosition();
        if (type != 0) {
            if (holder.ivDel != null) {
                // deleting is only offered in mode 0
                if (mMode == 0) {
                    holder.ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog has to be shown through a FragmentManager, so if mContext
                            // is not a FragmentActivity the click does nothing.
                            if (mContext instanceof FragmentActivity) {
                                new ConfirmDialog.Builder(mContext).setTitle("确定删除这张直播封面吗?").setOnConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getMedias().remove(adapterPosition);
                                        notifyItemRemoved(adapterPosition);
                                        // With 4 images, deleting index 1 leaves a size of 3, so 2
                                        // rows are rebound to update their positions. Deleting the
                                        // last image leaves nothing after it, so the range update
                                        // is skipped.
                                        if (adapterPosition != getMedias().size()) {
                                            notifyItemRangeChanged(position, getMedias().size() - adapterPosition);
                                        }
                                    }
                                }).create().show(((FragmentActivity) mContext).getSupportFragmentManager(), "delImg");
                            }

                        }
                    });
                }
            }
        }
    }
}
