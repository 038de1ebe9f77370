/*
 * Listens for Bluetooth discovery broadcasts for a SwipingCardNFC screen and looks for the reader
 * whose name equals the user's mposId. On a match it stops discovery, stores the device address in
 * the activity and asks it to bind. When discovery finishes and no address has been recorded, it
 * replaces any open dialog with one that offers to finish or to search again. The buttons of that
 * dialog are built with listeners that hold this receiver.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    final SwipingCardNFC nfcActivity;

    BluetoothDiscoveryReceiver(SwipingCardNFC nfcActivity) {
        super();
        this.nfcActivity = nfcActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only found-device broadcasts carry a device, and the name is null-checked because
        // devices can report no name.
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device.getName() != null && device.getName().equals(nfcActivity.userInfo.mposId)) {
                SwipingCardNFC.bluetoothAdapter.cancelDiscovery();
                // mposAddress also serves as the found flag that is checked when discovery
                // finishes, so it must never be null.
                nfcActivity.mposAddress = device.getAddress();
                nfcActivity.bindPos();
            }
        }
        if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            // An empty address means no device with a matching name was seen during this scan.
            if (nfcActivity.mposAddress.equals("")) {
                if (nfcActivity.progressDialog != null) {
                    nfcActivity.progressDialog.dismiss();
                }
                PrintUtils.dismissDialog(nfcActivity.showDialog);
                nfcActivity.showDialog = DialogBuilder.showDialog(nfcActivity, nfcActivity.getString(ResUtil.getResId(nfcActivity,"ll_swiping_nobt_find")), new FinishClickListener(this),
                        ResUtil.getResId(nfcActivity, "ll_dialog_cancel"), new RetryClickListener(this),
                        ResUtil.getResId(nfcActivity, "ll_dialog_again_conn"));
                // Touches outside the dialog can't close it, so the user must choose one of the
                // two buttons.
                nfcActivity.showDialog.setCanceledOnTouchOutside(false);
            }
        }
    }
}
