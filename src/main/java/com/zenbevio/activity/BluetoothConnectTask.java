/*
 * Handles the outcome of binding a card reader for the CasherQrCode screen. On success it stores
 * the reader's Bluetooth address and name in the activity's config, saves the account and starts
 * swiping. On failure it replaces any open popup with a not-found dialog whose cancel button
 * closes the screen and whose retry button scans again.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import org.json.JSONObject;

class BluetoothConnectTask extends com.zenbevio.task.MachineBindTask {
    final CasherQrCode activity;

    BluetoothConnectTask(CasherQrCode casherQrCode, Context context) {
        super(context);
        this.activity = casherQrCode;
    }

    @Override
    public void onBindResult(String bt_name, String bt_addr) {
        activity.config.posMac = bt_addr;
        activity.config.mposId = bt_name;
        // The address and name are written into config before saveAccount, so the saved account
        // carries the newly bound reader before startSwiping runs.
        PreferenceStore.saveAccount(activity, activity.config);
        activity.startSwiping();
    }

    @Override
    public void onFailure(JSONObject response, String code, String message) {
        // The previous popup is dismissed before popupDialog is overwritten, so no earlier dialog
        // is left on screen without a reference.
        PrintUtils.dismissDialog(activity.popupDialog);
        CasherQrCode casherQrCode = activity;
        casherQrCode.popupDialog = DialogBuilder.showDialog(casherQrCode, casherQrCode.getString(ResUtil.getStringId(casherQrCode, "ll_swiping_nobt_find")), new ConnectFinishClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"), new ConnectRetryClickListener(this), ResUtil.getStringId(activity, "ll_dialog_again_conn"));
        activity.popupDialog.setCanceledOnTouchOutside(false);
    }
}
