/*
 * Callback for binding the card machine. On success it stores the bound device's id and address in
 * the account, saves the account and starts the card reader. On failure it closes open dialogs and
 * offers a choice to cancel or reconnect.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.task.MachineBindTask;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import org.json.JSONObject;

class SwipingCardBluetoothCallback extends MachineBindTask {
  final SwipingCard owner;

  SwipingCardBluetoothCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onBindResult(String posId, String posAddress) {
    owner.payInfo.posMac = posAddress;
    owner.payInfo.mposId = posId;
    // The account is saved before reading starts, so the bound device is already stored when the
    // reader runs.
    PreferenceStore.saveAccount(owner, owner.payInfo);
    owner.startCardReader();
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    owner.dismissDialogs();
    // Any earlier alert is closed so that the new one replaces it, and touching outside the new
    // one does not close it.
    PrintUtils.dismissDialog(owner.alertDialog);
    owner.alertDialog =
        DialogBuilder.showDialog(owner,
            owner.getString(ResUtil.getStringId(owner,
                "ll_swiping_nobt_find")),
            new BluetoothRetryCancelListener(this), ResUtil
            .getStringId(owner, "ll_dialog_cancel"),
            new BluetoothRetryListener(this), ResUtil.getStringId
            (owner, "ll_dialog_again_conn"));
    owner.alertDialog.setCanceledOnTouchOutside(false);
  }
}
