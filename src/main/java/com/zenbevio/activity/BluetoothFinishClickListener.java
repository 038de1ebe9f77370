/*
 * Cancel button for the not-found dialog that BluetoothReceiver shows: it closes that dialog, then
 * finishes the cashier activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class BluetoothFinishClickListener implements View.OnClickListener {
    final BluetoothReceiver owner;

    BluetoothFinishClickListener(BluetoothReceiver bluetoothReceiver) {
        this.owner = bluetoothReceiver;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(owner.activity.popupDialog);
        owner.activity.finish();
    }
}
