package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

/**
 * Searches for the reader again: shows progress and restarts Bluetooth discovery.
 */
class BluetoothNotFoundRetryListener implements View.OnClickListener {
  final SwipingCardBluetoothReceiver owner;

  BluetoothNotFoundRetryListener(SwipingCardBluetoothReceiver owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    PrintUtils.dismissDialog(owner.owner.alertDialog);
    owner.owner.progressDialog.show();
    owner.owner.startBluetoothDiscovery();
  }
}
