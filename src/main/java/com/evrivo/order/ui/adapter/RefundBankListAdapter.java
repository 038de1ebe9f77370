/*
 * Lists BankInfo rows by bank name and shows a checked radio on the row whose name equals the one
 * given to the constructor.
 */
package com.evrivo.order.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.order.R;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;

public class RefundBankListAdapter extends BaseQuickAdapter<BankInfo,BaseViewHolder> {

    /**
     * Fixed when the adapter is built, so tapping a row does not move the check.
     */
    private String mBankName;

    public RefundBankListAdapter(String bankName) {
        super(R.layout.item_lv_text_choice);
        this.mBankName = bankName;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        helper.setText(R.id.tv_name,item.getBankName());
        // A match needs both names non-empty and exactly equal, so a null or empty preselected
        // name checks nothing; every other row gets a null bitmap to clear an icon left by
        // recycling.
        if (!TextUtils.isEmpty(mBankName) && !TextUtils.isEmpty(item.getBankName()) && mBankName.equals(item.getBankName())){
            helper.setImageResource(R.id.iv_check,R.drawable.ic_radio_checked);
        }else {
            helper.setImageBitmap(R.id.iv_check, null);
        }
    }
}
