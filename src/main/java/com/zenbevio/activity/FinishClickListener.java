/*
 * Cancel button for the dialog owned by BluetoothDiscoveryReceiver. It closes the owner's
 * nfcActivity showDialog and finishes that activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class FinishClickListener implements View.OnClickListener {
    final BluetoothDiscoveryReceiver owner;

    FinishClickListener(BluetoothDiscoveryReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.nfcActivity.showDialog);
        this.owner.nfcActivity.finish();
    }
}
