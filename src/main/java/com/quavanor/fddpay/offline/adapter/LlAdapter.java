/*
 * Binds each LianLian reprint record to a list row. The base adapter gets the fdd_item_ll_reprint
 * layout and one Holder per row view. The Holder looks up the four text views once and fills them
 * for each position.
 */
package com.quavanor.fddpay.offline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.fddpay.common.adapter.AdapterBase;
import com.quavanor.fddpay.common.adapter.ViewHolderBase;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.network.response.LlReprintResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the LianLian reprint list: order, amount, card and time.
 */
public class LlAdapter extends AdapterBase<LlReprintResp.LlReprintData> {

    public LlAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.fdd_item_ll_reprint;
    }

    @Override
    protected ViewHolderBase<LlReprintResp.LlReprintData> createViewHolder(View convertView, int viewType) {
        return new Holder(convertView);
    }

    /**
     * Finds the four TextViews in its constructor and keeps them for every later fill.
     */
    private static class Holder extends ViewHolderBase<LlReprintResp.LlReprintData> {
        final TextView tvTranId;
        final TextView tvAmount;
        final TextView tvCardNo;
        final TextView tvPayTime;

        Holder(View view) {
            tvTranId = (TextView) view.findViewById(R.id.tv_tran_id);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
            tvPayTime = (TextView) view.findViewById(R.id.tv_pay_time);
        }

        @Override
        protected void bindEvent() {
        }

        @Override
        protected void fillData(int position, LlReprintResp.LlReprintData bean) {
            tvTranId.setText(bean.tranId);
            tvAmount.setText(bean.amount);
            tvCardNo.setText(bean.cardNo);
            // A new SimpleDateFormat per row means binds share no formatter state. The time is
            // shown in the device's default time zone.
            tvPayTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(bean.payTime)));
        }
    }
}
