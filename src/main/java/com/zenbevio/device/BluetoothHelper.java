/*
 * Lazily created singleton that fetches the device's default Bluetooth adapter once and wraps a
 * few calls on it. A null adapter means no Bluetooth is present, which isAvailable reports and the
 * other methods guard against.
 */
package com.zenbevio.device;

import android.bluetooth.BluetoothAdapter;

/**
 * BluetoothHelper为蓝牙设备提供帮助
 * 
 * 
 */
public class BluetoothHelper {
	private static BluetoothAdapter adapter;
	private static BluetoothHelper instance = null;

	public static BluetoothHelper getInstance() {
		if (instance == null) {
			instance = new BluetoothHelper();
			// The adapter is looked up only when the first instance is created, and every later
			// caller shares it.
			adapter = BluetoothAdapter.getDefaultAdapter();
		}
		return instance;
	}

	public BluetoothAdapter getAdapter() {
		return adapter;
	}

	public void cancelDiscovery() {
		if (adapter != null) {
			adapter.cancelDiscovery();
		}
	}

	public void enableBluetooth() {
		if (adapter != null && !adapter.isEnabled()) {
			adapter.enable();
		}
	}

	public boolean isAvailable() {
		return adapter != null;
	}

}
