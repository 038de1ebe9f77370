/*
 * Binds each CouponOutput into the item_lv_bargain row layout that bargains also use, putting the
 * balance text in tv_name, the coupon code in num and the remark inside a fixed sentence in
 * tv_des.
 */
package com.evrivo.order.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.order.R;
import com.quavanor.nh.ddxf.option.output.promotion.CouponOutput;

public class DDHuiListAdapter extends BaseQuickAdapter<CouponOutput,BaseViewHolder>{

    public DDHuiListAdapter() {
        super(R.layout.item_lv_bargain);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponOutput item) {
        helper.setText(R.id.tv_name, item.getBalanceStr())
                .setText(R.id.num, item.getCouponCode())
                .setText(R.id.tv_des,"该优惠码可以使用("+item.getRemark()+")");
        // The radio follows the item's own selected flag, and both states are set so recycled rows
        // never show a stale check.
        if (item.isSelected()){
            helper.setImageResource(R.id.iv_check,R.drawable.cm_ic_radio_enable);
        }else{
            helper.setImageResource(R.id.iv_check,R.drawable.cm_ic_radio_empty);
        }
    }
}
