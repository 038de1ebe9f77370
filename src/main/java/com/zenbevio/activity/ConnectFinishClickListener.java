/*
 * Cancel button for the not-found dialog that BluetoothConnectTask shows when binding fails: it
 * closes that dialog and finishes the cashier activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ConnectFinishClickListener implements View.OnClickListener {
    final BluetoothConnectTask owner;

    ConnectFinishClickListener(BluetoothConnectTask bluetoothConnectTask) {
        this.owner = bluetoothConnectTask;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(owner.activity.popupDialog);
        owner.activity.finish();
    }
}
