/*
 * Cancel button of the dialog that SwipingCardBluetoothCallback shows when machine binding fails:
 * it closes that dialog and finishes the swiping activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class BluetoothRetryCancelListener implements View.OnClickListener {
  final SwipingCardBluetoothCallback callback;

  BluetoothRetryCancelListener(SwipingCardBluetoothCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(callback.owner.alertDialog);
    callback.owner.finish();
  }
}
