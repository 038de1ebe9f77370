package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

/**
 * Gives up after the reader was not found: closes the dialog and the swipe screen.
 */
class BluetoothNotFoundCancelListener implements View.OnClickListener {
  final SwipingCardBluetoothReceiver owner;

  BluetoothNotFoundCancelListener(SwipingCardBluetoothReceiver owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    PrintUtils.dismissDialog(owner.owner.alertDialog);
    owner.owner.finish();
  }
}
