package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

/**
 * Cancel after a failed bind: closes the dialog and the swipe screen.
 */
class BluetoothRetryCancelListener implements View.OnClickListener {
  final SwipingCardBluetoothCallback owner;

  BluetoothRetryCancelListener(SwipingCardBluetoothCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    PrintUtils.dismissDialog(owner.owner.alertDialog);
    owner.owner.finish();
  }
}
