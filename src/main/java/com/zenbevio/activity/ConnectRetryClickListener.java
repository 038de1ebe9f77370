/*
 * Retry button for the bind-failure dialog from BluetoothConnectTask: it closes the dialog, shows
 * the progress dialog and starts a new Bluetooth scan; unlike BluetoothRetryClickListener, it does
 * not check whether the adapter is enabled.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ConnectRetryClickListener implements View.OnClickListener {
    final BluetoothConnectTask owner;

    ConnectRetryClickListener(BluetoothConnectTask bluetoothConnectTask) {
        this.owner = bluetoothConnectTask;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(owner.activity.popupDialog);
        owner.activity.progressDialog.show();
        owner.activity.startBluetoothScan();
    }
}
