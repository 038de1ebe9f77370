/*
 * Fills one coupon card per Redpacket for a RecyclerView; BaseQuickAdapter calls convert with a
 * holder and the item for each bound position. convert first writes the shared fields: amount,
 * city, house, validity, customer and flat name. It then styles the card by coupon type: type "2"
 * gets one colour and background set, and every other type gets an orange style with a composed
 * label. An adapter-wide key, set from outside through setKey, adjusts every card last. Key 22
 * greys cards out, and key 23 shows a clickable edit button on cards that are not type "2".
 */
package com.quavanor.process.ui.adpter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.process.R;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<Redpacket, BaseViewHolder> {

    private int houseId;
    /**
     * Read in convert while each card is bound; the shown code acts only on the values 22 and 23.
     */
    private int key;

    public CouponListAdapter(@LayoutRes int layoutResId, @Nullable List<Redpacket> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Redpacket redpacket) {
        // Only position 0 shows vTemp. Both branches set visibility, so a recycled holder drops
        // its earlier state.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.vTemp).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vTemp).setVisibility(View.GONE);
        }
        // Shown as-is for now; the type "2" branch may replace it with a percentage.
        String money = redpacket.getAmount();
        ((TextView) helper.getView(R.id.money_acount)).setText(money);
        ((TextView) helper.getView(R.id.area)).setText(redpacket.getCityName());
        ((TextView) helper.getView(R.id.floor_name)).setText("" + redpacket.getHouseName());
        // Builds "有效期：<begin> 至 <end>", formatting each timestamp with
        // DateUtils.getDateFromTimestamp.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("有效期：");
        stringBuilder.append(DateUtils.getDateFromTimestamp(redpacket.getValidBeginTime()));
        stringBuilder.append(" 至 ").append(DateUtils.getDateFromTimestamp(redpacket.getValidEndTime
                ()));
        ((TextView) helper.getView(R.id.validity_date)).setText(stringBuilder.toString());
        ((TextView) helper.getView(R.id.user)).setText("兑现人:" + redpacket.getCustName() + " " +
                redpacket
                .getCustMobile());
        // Hidden when the flat name is null or empty, so a recycled card does not keep another
        // item's text.
        if (!TextUtils.isEmpty(redpacket.getFlatName())) {
            helper.getView(R.id.floor_type).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.floor_type)).setText(redpacket.getFlatName());
        } else {
            helper.getView(R.id.floor_type).setVisibility(View.GONE);
        }
        // The amount is compared as text with "0". Amount "50" keeps the amount and shows
        // money_tag, while exactly "0" switches to the discount percentage.
        if ("2".equals(redpacket.getType())) {
            //抵用券
            if (!"0".equals(redpacket.getAmount())) {
                //有抵用金额
                ((TextView) helper.getView(R.id.money_acount)).setText(money);
                helper.getView(R.id.money_tag).setVisibility(View.VISIBLE);
            } else {
                //有抵用比率
                if (redpacket.getDiscount() == null) {
                    // Writes "0" back into the item itself, so a missing discount shows "0%" on
                    // this and every later bind.
                    redpacket.setDiscount("0");
                }
                ((TextView) helper.getView(R.id.money_acount)).setText(redpacket.getDiscount() + "%");
                helper.getView(R.id.money_tag).setVisibility(View.GONE);
            }
            // btn_edit is shown for every type "2" card, but a click on it is registered only in
            // the other branch.
            helper.getView(R.id.btn_edit).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.luckmoney_des)).setText("抵用券编码：" + redpacket.getCouponCode
                    ());
            ((TextView) helper.getView(R.id.money_tag)).setTextColor(mContext.getResources()
                    .getColor(R.color.cm_tab_pre));
            ((TextView) helper.getView(R.id.money_acount)).setTextColor(mContext.getResources()
                    .getColor(R.color.cm_tab_pre));
            helper.getView(R.id.lm_bn_1).setBackgroundResource(R.drawable.bg_lm_g);
            helper.getView(R.id.lm_bn_3).setBackgroundResource(R.drawable.bg_lm_buttom_g);
        } else {
            // Label example: type "3", redpacket type "1" and code "A1" give "经纪人券(平台券)编码: A1".
            // Any type other than "2" or "3" starts with "返现券", and an unlisted redpacket type
            // adds no bracketed part.
            String redType = "返现券";
            if ("3".equals(redpacket.getType())) {
                //经纪人券
                redType = "经纪人券";
            }
            if ("0".equals(redpacket.getRedpacketType())) {
                redType = redType + "(普通券)";
            } else if ("1".equals(redpacket.getRedpacketType())) {
                //平台券
                redType = redType + "(平台券)";
            } else if ("2".equals(redpacket.getRedpacketType())) {
                //到访券
                redType = redType + "(到访券)";
            }
            redType = redType + "编码: ";
            //红包
            ((TextView) helper.getView(R.id.luckmoney_des)).setText(redType + redpacket
                    .getCouponCode());
            ((TextView) helper.getView(R.id.money_tag)).setTextColor(mContext
                    .getResources().getColor(R.color.cm_text_orange));
            ((TextView) helper.getView(R.id.money_acount)).setTextColor(mContext.getResources()
                    .getColor(R.color.cm_text_orange));
            helper.getView(R.id.lm_bn_1).setBackgroundResource(R.drawable.bg_lm);
            helper.getView(R.id.lm_bn_3).setBackgroundResource(R.drawable.bg_lm_buttom);
            ((TextView) helper.getView(R.id.luckmoney_des)).setText(redType + redpacket.getCouponCode());
            // addOnClickListener sends taps on btn_edit to the adapter's child click listener; for
            // any key other than 23 the button is hidden.
            if (redpacketIsRefused()) {
                helper.getView(R.id.btn_edit).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.btn_edit);
            } else {
                helper.getView(R.id.btn_edit).setVisibility(View.GONE);
            }
        }

        // key 22: show the item greyed out and disabled
        if (getKey() == 22) {
            RelativeLayout rl = helper.getView(R.id.rl_first);
            for (int i = 0; i < rl.getChildCount() - 1; i++) {
                View view = rl.getChildAt(i);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(mContext.getResources().getColor(R.color.cm_text_06));
                }
            }
            LinearLayout ll = helper.getView(R.id.tag_info);
            for (int i = 0; i < ll.getChildCount() - 1; i++) {
                View view = ll.getChildAt(i);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(mContext.getResources().getColor(R.color.cm_text_06));
                }
            }

            ((TextView) helper.getView(R.id.luckmoney_des)).setTextColor(mContext.getResources()
                    .getColor(R.color.white));
            helper.getView(R.id.lm_bn_1).setBackgroundResource(R.drawable.bg_lm_g);
            helper.getView(R.id.lm_bn_3).setBackgroundResource(R.drawable.bg_lm_buttom_g);
            helper.getView(R.id.lm_bn_1).setEnabled(false);
            helper.getView(R.id.lm_bn_3).setEnabled(false);

            ((TextView) helper.getView(R.id.user)).setTextColor(mContext.getResources()
                    .getColor(R.color.cm_text_06));
            ((TextView) helper.getView(R.id.area)).setTextColor(mContext.getResources()
                    .getColor(R.color.cm_text_06));
        }
    }

    /**
     * True only when key is 23.
     */
    private boolean redpacketIsRefused() {
        return key == 23;
    }

    public int getKey() {
        return key;
    }

    /**
     * Cards already on screen keep their look until they are bound again, because convert reads
     * the key only while binding; the caller has to refresh the adapter to apply a new key.
     */
    public void setKey(int key) {
        this.key = key;
    }
}
