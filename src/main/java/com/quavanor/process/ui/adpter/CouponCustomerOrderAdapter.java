/*
 * Lists orders as rows showing house name, customer name, phone and a deal-status label. getView
 * inflates a row only when no view can be reused and keeps its ViewHolder in the view's tag. It
 * then refills the four NameValueLayout fields from the Order at that position.
 */
package com.quavanor.process.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavanor.mobile.adapter.AdapterBase;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.order.Order;
import com.quavanor.process.R;

public class CouponCustomerOrderAdapter extends AdapterBase<Order> {

    public CouponCustomerOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView already carries its ViewHolder in its tag, so inflating and
        // binding happen only for new rows.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_lv_copon_customer_order,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Order order = getItem(position);
        // For a null item the row keeps whatever values the reused view last showed.
        if (order != null) {
            viewHolder.customer_building_layout.setValue(order.getHouseName());
            viewHolder.customer_name_layout.setValue(order.getCustName());
            viewHolder.customer_tel_layout.setValue(order.getCustMobile());
            String status = "";
            // Status 1 and any unlisted value both show "预约", 2 shows "认购" and 3 shows "签约"; for
            // example status 5 shows "预约".
            switch (order.getDealStatus()) {
                case 1:
                    status = "预约";
                    break;
                case 3:
                    status = "签约";
                    break;
                case 2:
                    status = "认购";
                    break;
                default:
                    status = "预约";
                    break;
            }
            viewHolder.customer_status_layout.setValue(status);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.customer_name_layout)
        NameValueLayout customer_name_layout;
        @BindView(R.id.customer_building_layout)
        NameValueLayout customer_building_layout;
        @BindView(R.id.customer_tel_layout)
        NameValueLayout customer_tel_layout;
        @BindView(R.id.customer_status_layout)
        NameValueLayout customer_status_layout;

        ViewHolder(View view) {
            // ButterKnife fills the @BindView fields here, so a row missing any of the ids fails
            // when the holder is built.
            ButterKnife.bind(this, view);
        }
    }
}
