/*
 * ListView adapter for the Bluetooth devices found by BindBlueTooth. The count comes from items,
 * but each row is filled from activity.foundDevices. These match because the discovery receiver
 * passes foundDevices into setItems. Rows are inflated from a layout looked up by name, and a
 * DeviceViewHolder is cached in each row's tag.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.util.ResUtil;

import java.util.List;

class DeviceListAdapter extends BaseAdapter {
    /**
     * Stays null until setItems is called. getCount then reports 0, so no rows are requested.
     */
    public List items;
    final BindBlueTooth activity;

    DeviceListAdapter(BindBlueTooth activity) {
        this.activity = activity;
    }

    public BluetoothDevice getDevice(int position) {
        // The raw list is cast to BluetoothDevice, so items must hold only devices, and the
        // position must be in range.
        return (BluetoothDevice)this.items.get(position);
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items == null?0:this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getDevice(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes order or size.
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        DeviceViewHolder holder;
        // A null convertView means there is no row to reuse: a new one is inflated and its holder
        // is stored as the tag. Reused rows get their holder back from the tag.
        if(convertView == null) {
            itemView = LayoutInflater.from(this.activity).inflate(ResUtil.getLayoutId(this.activity,"ll_business_bt_item"), parent, false);
            holder = new DeviceViewHolder(this, itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (DeviceViewHolder)convertView.getTag();
        }

        // Reads foundDevices, not items. The two agree only while setItems was given that same
        // list.
        BluetoothDevice device = (BluetoothDevice)this.activity.foundDevices.get(position);
        holder.nameView.setText(device.getName());
        holder.addressView.setText(device.getAddress());
        return itemView;
    }
}
