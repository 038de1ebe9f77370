/*
 * Binds each FAQ string to a row and highlights at most one row, chosen by position in
 * mSelectIndex, with blue text and a visible check icon. Every other row gets dark text and has
 * the icon removed.
 */
package com.evrivo.project.dialog.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.project.R;

import java.util.List;

public class HotFaqAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Stays null until setSelectIndex is called, and while it is null no row is highlighted.
     */
    private Integer mSelectIndex;
    public HotFaqAdapter(List<String> data) {
        super(R.layout.item_hot_faq_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_hot_faq);
        ImageView imageView = helper.getView(R.id.iv_checked);

        textView.setText(item);

        // Both branches set the colour and the visibility, because recycled row views would
        // otherwise keep an earlier row's highlight.
        if (mSelectIndex != null && mSelectIndex == helper.getAdapterPosition()) {
            textView.setTextColor(Color.rgb(24, 144, 255));
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.rgb(33, 33, 33));
            imageView.setVisibility(View.GONE);
        }
    }

    public  void setSelectIndex(int index){
        mSelectIndex = index;
        // Redraws everything, so both the previously selected row and the newly selected row are
        // rebound.
        notifyDataSetChanged();
    }

}
