/*
 * Supplies the rows of the cashier's payment-channel list, choosing one of two row layouts for
 * each item from its type field. getItemViewType reads PayChannel.type, and getItemLayoutId and
 * createViewHolder both branch on that same value, so the inflated layout and the holder built
 * over it always agree. Each holder finds its child views once in its constructor and then fills
 * them again on every bind.
 */
package com.quavanor.fddpay.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.fddpay.common.adapter.AdapterBase;
import com.quavanor.fddpay.common.adapter.ViewHolderBase;
import com.quavanor.fddpay.common.entity.PayChannel;
import com.quavanor.fddpay.sdk.R;

public class CashierAdapter extends AdapterBase<PayChannel> {

    /**
     * A channel whose type equals 1 gets the tips layout and holder; every other type value falls
     * through to the normal row.
     */
    private static final int ITEM_TYPE_TIPS = 1;

    public CashierAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        PayChannel payChannel = getItem(position);
        // Android's view recycling expects this value to lie between 0 and getViewTypeCount()
        // minus one, so with a count of 2 each PayChannel.type should be 0 or 1.
        return payChannel.type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        if (viewType == ITEM_TYPE_TIPS) {
            return R.layout.fdd_item_cashier_tips;
        } else {
            return R.layout.fdd_item_cashier;
        }
    }

    @Override
    protected ViewHolderBase<PayChannel> createViewHolder(View convertView, int viewType) {
        if (viewType == ITEM_TYPE_TIPS) {
            return new ViewHolderTips(convertView);
        } else {
            return new ViewHolderNormal(convertView);
        }
    }

    private class ViewHolderTips extends ViewHolderBase<PayChannel> {

        /**
         * Label shown only on the first row; see fillData.
         */
        TextView tvRecommend;

        ImageView iv;

        TextView tvName;

        TextView tvTips;

        ViewHolderTips(View itemV) {
            this.iv = (ImageView) itemV.findViewById(R.id.iv);
            this.tvName = (TextView) itemV.findViewById(R.id.tv_name);
            this.tvTips = (TextView) itemV.findViewById(R.id.tv_tips);
            this.tvRecommend = (TextView) itemV.findViewById(R.id.tv_recommend);
        }

        @Override
        protected void bindEvent() {
        }

        @Override
        protected void fillData(int position, PayChannel bean) {
            // The else branch is needed because a recycled row may still carry the VISIBLE state
            // it had at position 0.
            if (position == 0) {
                tvRecommend.setVisibility(View.VISIBLE);
            } else {
                tvRecommend.setVisibility(View.GONE);
            }
            // The item is fetched again by position. If it comes back null, the row keeps whatever
            // icon and text it showed before.
            PayChannel payChannel = CashierAdapter.this.getItem(position);
            if (payChannel != null) {
                iv.setImageResource(payChannel.iconResId);
                String title = payChannel.title;
                // A null or empty title is shown as an empty string rather than passed through as
                // it is.
                tvName.setText(TextUtils.isEmpty(title) ? "" : title);
                String subTitle = payChannel.subTitle;
                tvTips.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);
            }
        }
    }

    private class ViewHolderNormal extends ViewHolderBase<PayChannel> {

        ImageView iv;

        TextView tvName;

        ViewHolderNormal(View itemV) {
            this.iv = (ImageView) itemV.findViewById(R.id.iv);
            this.tvName = (TextView) itemV.findViewById(R.id.tv_name);
        }

        @Override
        protected void bindEvent() {
        }

        @Override
        protected void fillData(int position, PayChannel bean) {
            // The same lookup as in the tips holder, without the recommend label or the subtitle.
            PayChannel payChannel = CashierAdapter.this.getItem(position);
            if (payChannel != null) {
                iv.setImageResource(payChannel.iconResId);
                String title = payChannel.title;
                tvName.setText(TextUtils.isEmpty(title) ? "" : title);
            }
        }
    }
}
