/*
 * Feeds a ListView with Bluetooth devices for the ReprintOrder screen, one row per device showing
 * its name and address. getCount and getItem read the list given to setDevices, while getView
 * fills rows from the activity's foundDevices list. Positions therefore line up only while
 * setDevices is passed that same list, as ReprintOrderReceiver does.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.util.ResUtil;

import java.util.List;

class BluetoothDeviceAdapter extends BaseAdapter {

		final ReprintOrder	activity;
		/**
		 * Null until setDevices is called; getCount treats null as an empty list of 0 rows.
		 */
		public List		devices;

		BluetoothDeviceAdapter(ReprintOrder reprintOrder) {
			activity = reprintOrder;
		}

		public BluetoothDevice getDevice(int position) {
			return (BluetoothDevice) devices.get(position);
		}

		public void setDevices(List devices) {
			this.devices = devices;
		}

		public int getCount() {
			return devices == null ? 0 : devices.size();
		}

		public Object getItem(int position) {
			return getDevice(position);
		}

		/**
		 * The id is the position itself, so ReprintDeviceClickListener can use the id as an index
		 * into foundDevices.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			BluetoothDeviceViewHolder holder;
			// A new row is inflated only when the list has no recycled view; the holder is stored
			// in the tag so later reuses skip the view lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						ResUtil.getLayoutId(activity, "ll_business_bt_item"), parent, false);
				holder = new BluetoothDeviceViewHolder(this,
						convertView);
				convertView.setTag(holder);
			} else {
				holder = (BluetoothDeviceViewHolder) convertView.getTag();
			}
			BluetoothDevice device = (BluetoothDevice) activity.foundDevices
					.get(position);
			holder.nameView.setText(device.getName());
			holder.addressView.setText(device.getAddress());
			return convertView;
		}
	}
