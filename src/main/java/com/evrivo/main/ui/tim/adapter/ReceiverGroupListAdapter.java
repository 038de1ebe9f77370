/*
 * Binds each receiver-group entry to one text line. The line names the intent time range chosen by
 * dateRange and appends the realtor count in parentheses.
 */
package com.evrivo.main.ui.tim.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.main.R;
import com.evrivo.main.entity.GroupReceiverListEntity;

import java.util.List;

public class ReceiverGroupListAdapter extends BaseQuickAdapter<GroupReceiverListEntity, BaseViewHolder> {

    public ReceiverGroupListAdapter(int layoutResId, List<GroupReceiverListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupReceiverListEntity item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        StringBuilder stringBuilder = new StringBuilder();
        // Codes 1 to 6 map to today, 3 days, 7 days, 1 month, 2 months and 3 months. Any other
        // code adds no label, leaving only the count.
        switch (item.dateRange) {
            case 1:
                stringBuilder.append("今天有意向的商户");
                break;
            case 2:
                stringBuilder.append("3天内有意向的商户");
                break;
            case 3:
                stringBuilder.append("7天内有意向的商户");
                break;
            case 4:
                stringBuilder.append("1个月内有意向的商户");
                break;
            case 5:
                stringBuilder.append("2个月内有意向的商户");
                break;
            case 6:
                stringBuilder.append("3个月内有意向的商户");
                break;
        }
        // For example, dateRange 2 with 15 realtors gives "3天内有意向的商户(15人)".
        stringBuilder.append("(" + item.realtorsCount + "人)");
        tvContent.setText(stringBuilder.toString());
    }
}
