/*
 * Wraps BindBlueTooth.startScan so a scan can be scheduled as a Runnable.
 */
package com.zenbevio.activity;

class BluetoothScanRunnable implements Runnable {
    final BindBlueTooth activity;

    BluetoothScanRunnable(BindBlueTooth activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startScan();
    }
}
