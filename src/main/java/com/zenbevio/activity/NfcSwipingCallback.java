/*
 * Handles the machine bind result for SwipingCardNFC. On success it stores the returned id and MAC
 * in the activity's userInfo, persists them, and starts the card reader. On failure it drops the
 * screen's dialogs and shows a cancel-or-retry dialog. Cancel finishes the screen; retry restarts
 * Bluetooth discovery.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.task.MachineBindTask;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import org.json.JSONObject;

class NfcSwipingCallback extends MachineBindTask {
    final SwipingCardNFC activity;

    NfcSwipingCallback(SwipingCardNFC activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBindResult(String mPosId, String mPosMac) {
        this.activity.userInfo.posMac = mPosMac;
        this.activity.userInfo.mposId = mPosId;
        // The account is saved before initCardReader, so the reader setup sees the new bind
        // values.
        PreferenceStore.saveAccount(this.activity, this.activity.userInfo);
        this.activity.initCardReader();
    }

    @Override
    public void onFailure(JSONObject data, String code, String message) {
        this.activity.dismissDialog();
        // The old dialog is dismissed before its reference is replaced, so it can't be left on
        // screen.
        PrintUtils.dismissDialog(this.activity.showDialog);
        this.activity.showDialog = DialogBuilder.showDialog(this.activity, this.activity.getString(ResUtil.getStringId(this.activity, "ll_swiping_nobt_find")), new NfcFinishClickListener(this), ResUtil.getStringId(this.activity, "ll_dialog_cancel"), new NfcRetryClickListener(this), ResUtil.getStringId(this.activity, "ll_dialog_again_conn"));
        // Touching outside is disabled, so the user must pick cancel or retry.
        this.activity.showDialog.setCanceledOnTouchOutside(false);
    }
}
