/*
 * Lists queried coupons, one row per Redpacket, and lets the user pick a usable one to open its
 * detail screen. getView reuses rows through a ViewHolder kept in the view's tag and fills the
 * text fields. It then styles the row by coupon type and enables or disables it according to the
 * item's useable flag. Every row it returns is appended to viewCache. A tap on a row walks that
 * list to clear the check mark on all rows, then marks the tapped row and starts
 * CouponDetailActivity with the item and houseId.
 */
package com.quavanor.process.ui.adpter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.adapter.AdapterBase;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.process.R;
import com.quavanor.process.ui.coupon.CouponDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponQueryListAdapter extends AdapterBase<Redpacket> {

    /**
     * Appended on every getView call, reused views included, so one view can appear several times;
     * the click handler only needs every shown row to be in it at least once.
     */
    private List<View> viewCache;
    /**
     * Only passed on to CouponDetailActivity when a row is tapped.
     */
    int houseId;

    public CouponQueryListAdapter(Context context, int houseId) {
        super(context);
        viewCache = new ArrayList<>();
        this.houseId = houseId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating and the findViewById lookups happen only for new rows; a recycled row brings
        // its ViewHolder in the tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_lv_coupon, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Redpacket redpacket = getItem(position);
        // Shown as text; for a type "2" item whose amount is exactly "0" it is replaced below by a
        // percentage.
        String money = redpacket.getAmount();
        viewHolder.money_acount.setText(money);
        viewHolder.area.setText(redpacket.getCityName());
        viewHolder.floor_name.setText("" + redpacket.getHouseName());
        // Builds "有效期：<begin> 至 <end>", with both timestamps formatted by
        // DateUtils.getDateFromTimestamp.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("有效期：");
        stringBuilder.append(DateUtils.getDateFromTimestamp(redpacket.getValidBeginTime()));
        stringBuilder.append(" 至 ").append(DateUtils.getDateFromTimestamp(redpacket.getValidEndTime
                ()));
        viewHolder.validity_date.setText(stringBuilder.toString());
        viewHolder.user.setText("兑现人:" + redpacket.getCustName() + " " + redpacket.getCustMobile());
        // The flat name is hidden when null or empty, so a recycled row does not keep another
        // item's text.
        if (!TextUtils.isEmpty(redpacket.getFlatName())) {
            viewHolder.floorType.setVisibility(View.VISIBLE);
            viewHolder.floorType.setText(redpacket.getFlatName());
        } else {
            viewHolder.floorType.setVisibility(View.GONE);
        }
        // The amount is compared as text with "0": "50" keeps the amount and shows money_tag,
        // while "0" shows the discount instead.
        if ("2".equals(redpacket.getType())) {
            //抵用券
            if (!"0".equals(redpacket.getAmount())) {
                //有抵用金额
                viewHolder.money_acount.setText(money);
                viewHolder.money_tag.setVisibility(View.VISIBLE);
            } else {
                //有抵用比率
                if (redpacket.getDiscount() == null) {
                    // Stores "0" in the item itself, so a missing discount shows "0%" now and on
                    // later binds.
                    redpacket.setDiscount("0");
                }
                viewHolder.money_acount.setText(redpacket.getDiscount() + "%");
                viewHolder.money_tag.setVisibility(View.GONE);
            }
            viewHolder.btn_edit.setVisibility(View.VISIBLE);
            viewHolder.luckmoney_des.setText("抵用券编码：" + redpacket.getCouponCode());
            viewHolder.money_tag.setTextColor(getContext().getResources().getColor(R.color
                    .cm_tab_pre));
            viewHolder.money_acount.setTextColor(getContext().getResources().getColor(R.color
                    .cm_tab_pre));
            viewHolder.lm_bn_1.setBackgroundResource(R.drawable.bg_lm_g);
            viewHolder.lm_bn_3.setBackgroundResource(R.drawable.bg_lm_buttom_g);
        } else {
            // Label example: type "4", redpacket type "2" and code "B7" give "返现券(到访券)编码: B7";
            // type "3" starts with "经纪人券" instead, and an unlisted redpacket type adds no
            // bracketed part.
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
            viewHolder.luckmoney_des.setText(redType + redpacket.getCouponCode());
            viewHolder.money_tag.setTextColor(getContext().getResources().getColor(R.color
                    .cm_text_orange));
            viewHolder.money_acount.setTextColor(getContext().getResources().getColor(R.color
                    .cm_text_orange));
            viewHolder.lm_bn_1.setBackgroundResource(R.drawable.bg_lm);
            viewHolder.lm_bn_3.setBackgroundResource(R.drawable.bg_lm_buttom);
            viewHolder.luckmoney_des.setText(redType + redpacket.getCouponCode());
        }

        // Useable 0 disables the row and its fields and hides the check mark; any other value
        // turns them back on. Both branches set each of these views, so a recycled row loses the
        // previous item's state.
        if (redpacket.getUseable() == 0) {
            //红包不可用时 全部设置为无效
            viewHolder.root_view.setEnabled(false);
            viewHolder.money_acount.setEnabled(false);
            viewHolder.money_tag.setEnabled(false);
            viewHolder.lm_bn_1.setEnabled(false);
            viewHolder.floor_name.setEnabled(false);
            viewHolder.area.setEnabled(false);
            viewHolder.validity_date.setEnabled(false);
            viewHolder.user.setEnabled(false);
            viewHolder.check.setVisibility(View.GONE);
            viewHolder.lm_bn_3.setEnabled(false);
        } else {
            viewHolder.check.setVisibility(View.VISIBLE);
            // Reset to the normal icon on every bind, so a pressed mark from an earlier tap does
            // not survive the row being bound again.
            viewHolder.check.setImageResource(R.mipmap.ic_choice_normal);
            viewHolder.root_view.setEnabled(true);
            viewHolder.money_acount.setEnabled(true);
            viewHolder.money_tag.setEnabled(true);
            viewHolder.lm_bn_1.setEnabled(true);
            viewHolder.floor_name.setEnabled(true);
            viewHolder.area.setEnabled(true);
            viewHolder.validity_date.setEnabled(true);
            viewHolder.user.setEnabled(true);
            viewHolder.lm_bn_3.setEnabled(true);
        }


        // A fresh listener replaces the old one on each bind and captures this position's item, so
        // a reused row always opens the coupon it currently shows.
        viewHolder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on rows whose item has useable 0 do nothing.
                if (redpacket.getUseable() != 0) {
                    //红包可用时 点击跳转
                    ImageView myCheck = view.findViewById(R.id.check);
                    // Every cached row is reset before the tapped one is marked, so at most one
                    // row shows the pressed icon.
                    for (View tempView : viewCache) {
                        ImageView t = tempView.findViewById(R.id.check);
                        t.setImageResource(R.mipmap.ic_choice_normal);
                    }
                    myCheck.setImageResource(R.mipmap.ic_choice_press);
                    // getContext() must be an Activity for this cast; houseId and the two true
                    // flags are passed on unchanged.
                    CouponDetailActivity.toHere((Activity) getContext(), redpacket, houseId, true,
                            true);
                }
            }
        });
        viewCache.add(convertView);
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row, so binding a reused row needs
     * no further findViewById calls.
     */
    class ViewHolder {
        LinearLayout root_view;
        ImageView check;
        TextView floorType;
        ImageView lm_bn_1;
        TextView money_tag;
        TextView money_acount;
        TextView floor_name;
        TextView area;
        TextView validity_date;
        TextView user;
        TextView luckmoney_des;
        TextView luckmoney_status;
        TextView lm_bn_3;
        TextView btn_edit;


        public ViewHolder(View view) {
            root_view = view.findViewById(R.id.root_view);
            check = view.findViewById(R.id.check);
            floorType = view.findViewById(R.id.floor_type);
            lm_bn_1 = view.findViewById(R.id.lm_bn_1);
            lm_bn_3 = view.findViewById(R.id.lm_bn_3);
            money_tag = view.findViewById(R.id.money_tag);
            money_acount = view.findViewById(R.id.money_acount);
            floor_name = view.findViewById(R.id.floor_name);
            area = view.findViewById(R.id.area);
            validity_date = view.findViewById(R.id.validity_date);
            user = view.findViewById(R.id.user);
            luckmoney_des = view.findViewById(R.id.luckmoney_des);
            luckmoney_status = view.findViewById(R.id.luckmoney_status);
            btn_edit = view.findViewById(R.id.btn_edit);
        }
    }
}
