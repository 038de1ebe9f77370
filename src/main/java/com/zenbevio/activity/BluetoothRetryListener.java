package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

/**
 * Retry after a failed bind: shows progress and starts discovery again.
 */
class BluetoothRetryListener implements View.OnClickListener {
  final SwipingCardBluetoothCallback owner;

  BluetoothRetryListener(SwipingCardBluetoothCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    PrintUtils.dismissDialog(owner.owner.alertDialog);
    owner.owner.progressDialog.show();
    owner.owner.startBluetoothDiscovery();
  }
}
