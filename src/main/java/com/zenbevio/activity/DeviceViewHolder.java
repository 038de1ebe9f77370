/*
 * Holds the name and address TextViews of one device row. They are found once by resource name
 * when the row is inflated, so getView can refill recycled rows without searching again.
 */
package com.zenbevio.activity;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.util.ResUtil;

class DeviceViewHolder {
    final DeviceListAdapter adapter;
    TextView nameView;
    TextView addressView;

    public DeviceViewHolder(DeviceListAdapter adapter, View view) {
        this.adapter = adapter;
        this.nameView = (TextView)view.findViewById(ResUtil.getViewId(adapter.activity, "ll_bluetooth_name"));
        this.addressView = (TextView)view.findViewById(ResUtil.getViewId(adapter.activity, "ll_bluetooth_address"));
    }
}
