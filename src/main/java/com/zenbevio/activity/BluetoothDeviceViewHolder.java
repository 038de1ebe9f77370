package com.zenbevio.activity;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.util.ResUtil;

/**
 * Holds the name and address views found once per inflated row, so recycled rows skip the
 * findViewById lookups.
 */
class BluetoothDeviceViewHolder {
		final BluetoothDeviceAdapter	adapter;
		TextView				nameView;
		TextView				addressView;

		public BluetoothDeviceViewHolder(
				BluetoothDeviceAdapter paramBluetoothDeviceAdapter,
				View paramView) {
			adapter = paramBluetoothDeviceAdapter;
			// The resource ids are resolved through the adapter's activity, because a holder has
			// no context of its own.
			nameView = ((TextView) paramView.findViewById(ResUtil.getViewId(paramBluetoothDeviceAdapter.activity, "ll_bluetooth_name")));
			addressView = ((TextView) paramView.findViewById(ResUtil.getViewId(paramBluetoothDeviceAdapter.activity, "ll_bluetooth_address")));
		}
	}
