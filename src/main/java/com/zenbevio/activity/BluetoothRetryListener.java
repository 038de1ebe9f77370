/*
 * Retry button of the dialog shown when machine binding fails: it closes the dialog, shows the
 * progress dialog again and restarts Bluetooth discovery, so the device search runs once more.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class BluetoothRetryListener implements View.OnClickListener {
  final SwipingCardBluetoothCallback callback;

  BluetoothRetryListener(SwipingCardBluetoothCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(callback.owner.alertDialog);
    callback.owner.progressDialog.show();
    callback.owner.startBluetoothDiscovery();
  }
}
