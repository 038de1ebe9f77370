/*
 * Binds MoreItem entries to grid cells through BaseQuickAdapter, setting each cell's name and
 * icon, a new marker, an unread badge, and a normal or greyed-out look depending on availability.
 * The default layout is cm_item_grid_more; the second constructor takes another layout that must
 * contain the same view ids.
 */
package com.quavanor.mobile.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavanor.mobile.R;
import com.quavanor.mobile.entities.MoreItem;

public class MoreItemAdapter extends BaseQuickAdapter<MoreItem, BaseViewHolder> {
    
    public final static int ITEM_EMPTY = -1;

    public MoreItemAdapter() {
        super(R.layout.cm_item_grid_more);
    }

    public MoreItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItem item) {
        // Both a non-empty name and a non-zero icon resource are needed; otherwise the cell is
        // blanked, which also clears content a recycled view still carries.
        if (!TextUtils.isEmpty(item.getName()) && item.getIconResId() != 0) {
            helper.setText(R.id.tv_name, item.getName())
                    .setImageResource(R.id.iv_icon, item.getIconResId());
        } else {
            helper.setText(R.id.tv_name, "")
                    .setImageBitmap(R.id.iv_icon, null);
        }
        helper.setVisible(R.id.iv_new, item.isNew());
        helper.setVisible(R.id.tvUnread,item.getMsgNum() > 0);
        // Counts above 99 are capped, so 150 shows 99+ and 7 shows 7; at zero or below the badge
        // is hidden and its text left unchanged.
        if (item.getMsgNum() > 99) {
            helper.setText(R.id.tvUnread, "99+");
        }else if(item.getMsgNum() > 0){
            helper.setText(R.id.tvUnread, "" + item.getMsgNum());
        }
        if (item.isAvailable()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.cm_text_01));
            ((ImageView) helper.getView(R.id.iv_icon)).clearColorFilter();
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.cm_text_02));
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 renders the icon in greyscale; the available branch clears the filter
            // so a recycled cell does not stay grey.
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            ((ImageView) helper.getView(R.id.iv_icon)).setColorFilter(colorMatrixColorFilter);
        }
    }
}
