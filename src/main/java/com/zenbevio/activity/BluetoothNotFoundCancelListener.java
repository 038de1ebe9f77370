/*
 * Cancel button of the device-not-found dialog that SwipingCardBluetoothReceiver shows: it closes
 * that dialog and finishes the swiping activity, so the search is given up.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class BluetoothNotFoundCancelListener implements View.OnClickListener {
  final SwipingCardBluetoothReceiver receiver;

  BluetoothNotFoundCancelListener(SwipingCardBluetoothReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(receiver.owner.alertDialog);
    receiver.owner.finish();
  }
}
