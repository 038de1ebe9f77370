/*
 * Binds each CommonMessage to one list row, setting the title, the creation time and the
 * expandable content text. A bottom view is shown only on the final row. One SparseBooleanArray is
 * shared by every row and is handed to ExpandableTextView together with the row's adapter
 * position.
 */
package com.evrivo.main.ui.notice.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.main.R;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.widget.ExpandableTextView;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;

import java.util.List;

public class AnnouncementListAdapter extends BaseQuickAdapter<CommonMessage,BaseViewHolder> {
    SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

    /**
     *
     * @param layoutResId  item 的布局
     */
    public AnnouncementListAdapter(int layoutResId, List<CommonMessage> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommonMessage item) {
        // Both branches are needed because rows are recycled: a view that was once the last row
        // must have its bottom view hidden again when it is bound to an earlier item.
        if (helper.getAdapterPosition() == mData.size()-1){
            helper.getView(R.id.vTemp_bottom).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.vTemp_bottom).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        // The pattern gives a dot-separated year, month and day, followed by 24-hour time with
        // seconds.
        final String dateStr = DateUtils.getDateFromTimestamp(item.getCreateTime(), "yyyy.MM.dd HH:mm:ss");
        ((TextView) helper.getView(R.id.tv_time)).setText(dateStr);
        ExpandableTextView expandableTextView=helper.getView(R.id.expand_text_view);
        // The shared array and the position go with the text, so the widget receives the same
        // array for every row.
        expandableTextView.setText(item.getContent(), sparseBooleanArray, helper.getAdapterPosition());
    }
}
