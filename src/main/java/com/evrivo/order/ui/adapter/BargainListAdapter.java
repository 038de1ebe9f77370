/*
 * Binds each BargainOutput into an item_lv_bargain row: the total price, turned to text by
 * ObjectTansUtils.Long2String, goes in tv_name, and the bargain code goes after a fixed label in
 * tv_des.
 */
package com.evrivo.order.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.order.R;
import com.quavanor.mobile.utils.ObjectTansUtils;
import com.quavanor.nh.ddxf.option.output.order.BargainOutput;

public class BargainListAdapter extends BaseQuickAdapter<BargainOutput,BaseViewHolder>{

    public BargainListAdapter() {
        super(R.layout.item_lv_bargain);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainOutput item) {
        helper.setText(R.id.tv_name, ObjectTansUtils.Long2String(item.getTotalPrice()))
                .setText(R.id.tv_des,"购房券码："+item.getBargainCode());
        // Both branches set the radio icon, because a recycled row would otherwise keep the
        // previous item's check state.
        if (item.isSelected()){
            helper.setImageResource(R.id.iv_check,R.drawable.cm_ic_radio_enable);
        }else{
            helper.setImageResource(R.id.iv_check,R.drawable.cm_ic_radio_empty);
        }
    }
}
