package com.zenbevio.activity;

/**
 * Starts ReprintOrder's Bluetooth scan when run, from whichever thread or handler runs it.
 */
class ReprintOrderStartRunnable implements Runnable {
	final ReprintOrder	activity;

	ReprintOrderStartRunnable(ReprintOrder reprintOrder) {
		activity = reprintOrder;
	}

	@Override
	public void run() {
		activity.startBluetoothScan();
	}

}
