/*
 * Retry button of the device-not-found dialog that SwipingCardBluetoothReceiver shows: it closes
 * the dialog, shows the progress dialog again and restarts Bluetooth discovery on the swiping
 * activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class BluetoothNotFoundRetryListener implements View.OnClickListener {
  final SwipingCardBluetoothReceiver receiver;

  BluetoothNotFoundRetryListener(SwipingCardBluetoothReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(receiver.owner.alertDialog);
    receiver.owner.progressDialog.show();
    receiver.owner.startBluetoothDiscovery();
  }
}
