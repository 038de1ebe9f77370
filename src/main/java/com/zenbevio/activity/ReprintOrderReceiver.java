/*
 * Listens for Bluetooth broadcasts on behalf of ReprintOrder. Found devices are collected into the
 * activity's foundDevices list and shown through its adapter. The end of discovery triggers
 * updateBindState and unregisters the activity's discovery receiver. An adapter switching off only
 * raises a short toast.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.util.ResUtil;

import java.util.ArrayList;

class ReprintOrderReceiver extends BroadcastReceiver {
	final ReprintOrder	activity;

	ReprintOrderReceiver(ReprintOrder reprintOrder) {
		super();
		activity = reprintOrder;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.bluetooth.device.action.FOUND".equals(action)) {
			BluetoothDevice btDevice = (BluetoothDevice) intent
					.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

			// The list is created lazily on the first found device, so it stays null until
			// discovery reports something.
			if ((this.activity.foundDevices == null)) {
				activity.foundDevices = new ArrayList<BluetoothDevice>();
			}
			// Null devices and devices already in the list are skipped, so repeated broadcasts for
			// one device add it only once.
			if (btDevice == null
					|| this.activity.foundDevices.contains(btDevice)) {

			} else {
				// Only devices whose name starts with "M" are listed; an unnamed device is
				// ignored.
				if (btDevice.getName() != null
						&& btDevice.getName().startsWith("M")) {
					activity.deviceList.setVisibility(View.VISIBLE);
					activity.foundDevices.add(btDevice);
					activity.deviceAdapter
							.setDevices(activity.foundDevices);
					activity.deviceAdapter.notifyDataSetChanged();
				}
			}
		} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			if (!(ReprintOrder.bluetoothAdapter.isEnabled())) {
				Toast.makeText(this.activity, ResUtil.getStringId(activity, "ll_closed_bluetooth"), Toast.LENGTH_SHORT)
						.show();
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			activity.updateBindState();
			ReprintOrder.bluetoothAdapter.cancelDiscovery();
			if ((activity.discoveryReceiver != null)) {
				activity.unregisterReceiver(activity.discoveryReceiver);
			}
		}
	}

}
