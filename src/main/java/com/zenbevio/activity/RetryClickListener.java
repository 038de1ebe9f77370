/*
 * Retry button for the dialog owned by BluetoothDiscoveryReceiver. It closes the nfcActivity
 * dialog, shows its progress dialog and starts Bluetooth discovery again.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class RetryClickListener implements View.OnClickListener {
    final BluetoothDiscoveryReceiver owner;

    RetryClickListener(BluetoothDiscoveryReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.nfcActivity.showDialog);
        this.owner.nfcActivity.progressDialog.show();
        this.owner.nfcActivity.startBluetoothDiscovery();
    }
}
