/*
 * Retry button for the not-found dialog from BluetoothReceiver. If Bluetooth is off, it only shows
 * a toast asking the user to turn it on and leaves the dialog open. Otherwise it closes the
 * dialog, shows the progress dialog and starts a new scan.
 */
package com.zenbevio.activity;

import android.view.View;
import android.widget.Toast;

import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

class BluetoothRetryClickListener implements View.OnClickListener {
    final BluetoothReceiver owner;

    BluetoothRetryClickListener(BluetoothReceiver bluetoothReceiver) {
        this.owner = bluetoothReceiver;
    }

    @Override
    public void onClick(View v) {
        if (!CasherQrCode.bluetoothAdapter.isEnabled()) {
            Toast.makeText(this.owner.activity, ResUtil.getStringId(this.owner.activity, "ll_regist_open_bt"),
                    Toast.LENGTH_SHORT).show();
        } else {
            PrintUtils.dismissDialog(this.owner.activity.popupDialog);
            owner.activity.progressDialog.show();
            this.owner.activity.startBluetoothScan();
        }
    }
}
