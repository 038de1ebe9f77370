/*
 * Lists BankInfo rows by branch name and checks the row whose branch name equals the one passed to
 * the constructor.
 */
package com.evrivo.order.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.order.R;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;

public class RefundSubBankListAdapter extends BaseQuickAdapter<BankInfo,BaseViewHolder> {

    private String mSubBankName;

    public RefundSubBankListAdapter(String subBankName) {
        super(R.layout.item_lv_text_choice);
        this.mSubBankName = subBankName;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        helper.setText(R.id.tv_name,item.getBankBranchName());
        // Both names must be non-empty and exactly equal, so a null or empty preselected branch
        // checks no row; unmatched rows get a null bitmap so a recycled view drops an old check.
        if (!TextUtils.isEmpty(mSubBankName) && !TextUtils.isEmpty(item.getBankBranchName()) && mSubBankName.equals(item.getBankBranchName())){
            helper.setImageResource(R.id.iv_check,R.drawable.ic_radio_checked);
        }else {
            helper.setImageBitmap(R.id.iv_check, null);
        }
    }
}
