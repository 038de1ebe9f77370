/*
 * Shows HideNumberFormat options as rows of description text plus a select icon, and lets the user
 * pick at most one. The choice lives in each item's selected field, so whoever owns the list reads
 * it directly. onBindViewHolder fills a row and attaches a click handler that rewrites the flags
 * across the whole list and then redraws every row.
 */
package com.evrivo.project.rule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.project.R;
import com.evrivo.project.entity.HideNumberFormat;

import java.util.ArrayList;
import java.util.List;

public class RecordRuleAdapter extends RecyclerView.Adapter {

    public List<HideNumberFormat> datas = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new HideNumberViewHold(inflate.inflate(R.layout.item_hide_num_format, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HideNumberViewHold numberViewHold = (HideNumberViewHold) holder;
        final HideNumberFormat item = datas.get(position);
        if (item != null) {
            numberViewHold.tv_content_format.setText(item.desc);
            numberViewHold.iv_content_select.setSelected(item.selected);
            numberViewHold.iv_content_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a selected row only clears it, so having nothing selected is
                    // allowed. Tapping any other row first clears every item, which leaves exactly
                    // this one selected.
                    if (item.selected) {
                        item.selected = false;
                    } else {
                        //置空之前其他值
                        for (HideNumberFormat hideNumberFormat : datas) {
                            hideNumberFormat.selected = false;
                        }
                        item.selected = true;
                    }
                    // Every row is redrawn because the loop may have cleared a flag on any of
                    // them, not only on the tapped row.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Replaces the list without notifying the adapter, so the caller must trigger a refresh. If
     * the list is null, getItemCount reports zero.
     */
    public void setDatas(List<HideNumberFormat> datas) {
        this.datas = datas;
    }

    public static class HideNumberViewHold extends RecyclerView.ViewHolder {

        TextView tv_content_format;

        ImageView iv_content_select;

        public HideNumberViewHold(View view) {
            super(view);
            tv_content_format = view.findViewById(R.id.tv_content_format);
            iv_content_select = view.findViewById(R.id.iv_content_select);
        }
    }

}
