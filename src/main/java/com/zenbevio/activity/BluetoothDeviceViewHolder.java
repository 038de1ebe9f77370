/*
 * Caches a row's name and address TextViews, found once per inflated row by resource name through
 * ResUtil, using the adapter's ReprintOrder activity as the context.
 */
package com.zenbevio.activity;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.util.ResUtil;

class BluetoothDeviceViewHolder {
		final BluetoothDeviceAdapter	adapter;
		TextView				nameView;
		TextView				addressView;

		public BluetoothDeviceViewHolder(
				BluetoothDeviceAdapter deviceAdapter,
				View itemView) {
			adapter = deviceAdapter;
			nameView = ((TextView) itemView.findViewById(ResUtil.getViewId(deviceAdapter.activity, "ll_bluetooth_name")));
			addressView = ((TextView) itemView.findViewById(ResUtil.getViewId(deviceAdapter.activity, "ll_bluetooth_address")));
		}
	}
