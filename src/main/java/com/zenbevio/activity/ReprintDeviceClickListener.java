/*
 * Handles a tap on a found reader in ReprintOrder's device list. It stops any running discovery,
 * records the chosen device's address on the activity and starts swiping with that reader.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.device.BluetoothHelper;

class ReprintDeviceClickListener implements AdapterView.OnItemClickListener {
	final ReprintOrder	activity;

	ReprintDeviceClickListener(ReprintOrder arg1) {
		activity = arg1;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (BluetoothHelper.getInstance().getAdapter() != null) {
			if (BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
				BluetoothHelper.getInstance().cancelDiscovery();
			}
		}
		// arg3 is the row id, which BluetoothDeviceAdapter.getItemId sets equal to the position,
		// so it indexes foundDevices directly.
		BluetoothDevice device = (BluetoothDevice) this.activity.foundDevices.get((int) arg3);
		this.activity.deviceAddress = device.getAddress();
		ReprintOrder.bluetoothAdapter.cancelDiscovery();
		activity.startSwiping();
	}

}
