/*
 * Shows a fixed list of seven refund reason strings, one per item_lv_text_choice row, writing each
 * string into tv_name.
 */
package com.evrivo.order.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.order.R;

import java.util.Arrays;

public class RefundReasonListAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    /**
     * Array order matters: RefundReasonListActivity posts the index plus one as the reason type,
     * so the first entry is type 1 and the last is type 7.
     */
    private static final String[] REFUND_REASON = new String[]{
            "客户自身原因",
            "开发商原因",
            "开发商关系户",
            "开发商挞定",
            "内部员工购房退款",
            "产品套餐修改",
            "其他原因(说明具体原因)"
    };

    public RefundReasonListAdapter() {
        super(R.layout.item_lv_text_choice, Arrays.asList(REFUND_REASON));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item);
    }
}
