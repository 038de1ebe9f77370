/*
 * Broadcast receiver for Bluetooth discovery in the swiping flow. When a found device's name
 * equals the account's mposId, it stops discovery, records that device's address and confirms the
 * swipe. When discovery finishes with no address recorded, it closes progress and shows a
 * not-found dialog with cancel and retry buttons.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

class SwipingCardBluetoothReceiver extends BroadcastReceiver {
  final SwipingCard owner;

  SwipingCardBluetoothReceiver(SwipingCard owner) {

    this.owner = owner;

  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("android.bluetooth.device.action.FOUND".equals(action)) {
      BluetoothDevice device = (BluetoothDevice) intent
          .getParcelableExtra("android.bluetooth.device.extra.DEVICE");
      // Devices without a name are skipped, and only an exact name match counts, so the first
      // match stops the search.
      if (device.getName() != null
          && device.getName().equals(owner.payInfo.mposId)) {
        SwipingCard.adapter.cancelDiscovery();
        owner.posAddress = device.getAddress();
        owner.confirmSwipe();
      }
    }
    // posAddress must be non-null here, and an empty value means that no device matched during the
    // search.
    if ((action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED"))
        && (owner.posAddress.equals(""))) {
      if (owner.progressDialog != null)
        owner.progressDialog.dismiss();
      PrintUtils.dismissDialog(owner.alertDialog);
      // The button listeners receive this receiver and reach the activity through its owner field.
      owner.alertDialog =
          DialogBuilder.showDialog(
              owner,
              owner.getString(ResUtil.getStringId(owner,
                  "ll_swiping_nobt_find")),
              new BluetoothNotFoundCancelListener(this),
              ResUtil.getStringId(owner, "ll_dialog_cancel"), new BluetoothNotFoundRetryListener(this),
              ResUtil.getStringId(owner, "ll_dialog_again_conn"));
      owner.alertDialog.setCanceledOnTouchOutside(false);
    }
  }
}
