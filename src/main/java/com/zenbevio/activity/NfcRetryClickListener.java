/*
 * Retry button of the bind-failure dialog. It closes the dialog, shows the progress dialog and
 * starts Bluetooth discovery again on SwipingCardNFC.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class NfcRetryClickListener implements View.OnClickListener {
    final NfcSwipingCallback owner;

    NfcRetryClickListener(NfcSwipingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.activity.showDialog);
        this.owner.activity.progressDialog.show();
        this.owner.activity.startBluetoothDiscovery();
    }
}
