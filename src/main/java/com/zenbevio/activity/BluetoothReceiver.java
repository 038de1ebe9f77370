/*
 * Listens for Bluetooth broadcasts while the cashier screen searches for its reader. When a device
 * is found whose name equals the configured mposId, it stops discovery, records the address in
 * posAddress and requests the QR code. A state change that leaves the adapter off shows a toast.
 * When discovery finishes with no address recorded, it replaces the popup with a not-found dialog
 * that offers cancel or retry.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

class BluetoothReceiver extends BroadcastReceiver {
    final CasherQrCode activity;

    BluetoothReceiver(CasherQrCode casherQrCode) {
        this.activity = casherQrCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            String devName = bluetoothDevice.getName();
            // Devices with no name are skipped, and the name must equal mposId exactly; discovery
            // is cancelled as soon as a match is seen, before the address is stored.
            if (devName != null && devName.equals(this.activity.config.mposId)) {
                CasherQrCode.bluetoothAdapter.cancelDiscovery();
                this.activity.posAddress = bluetoothDevice.getAddress();
                this.activity.requestQrCode();
            }
        } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            // The toast appears only when the adapter is now off; turning Bluetooth on produces no
            // message.
            if (!CasherQrCode.bluetoothAdapter.isEnabled()) {
                CasherQrCode casherQrCode = this.activity;
                Toast.makeText(casherQrCode, ResUtil.getStringId(casherQrCode, "ll_closed_bluetooth"), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED") &&
                this.activity.posAddress.equals("")) {
            // Reached only when discovery ended while posAddress is still empty, meaning no
            // matching device was found; progressDialog can be null, so it is checked first.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            // Any open popup is dismissed before popupDialog is replaced with the not-found
            // dialog, and touching outside the new dialog does not cancel it.
            PrintUtils.dismissDialog(this.activity.popupDialog);
            CasherQrCode casherQrCode2 = this.activity;
            casherQrCode2.popupDialog = com.zenbevio.dialog.DialogBuilder.showDialog(casherQrCode2, casherQrCode2.getString(ResUtil.getStringId(casherQrCode2, "ll_swiping_nobt_find")), new BluetoothFinishClickListener(this), ResUtil.getStringId(this.activity, "ll_dialog_cancel"), new BluetoothRetryClickListener(this), ResUtil.getStringId(this.activity, "ll_dialog_again_conn"));
            this.activity.popupDialog.setCanceledOnTouchOutside(false);
        }
    }
}
