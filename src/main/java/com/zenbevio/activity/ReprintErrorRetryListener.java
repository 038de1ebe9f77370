/*
 * Retry button of the no-paper reprint dialog: it closes the popup and calls startSwiping again.
 * Unlike the timeout retry, it does not show the progress dialog again.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ReprintErrorRetryListener implements View.OnClickListener {
  final ReprintPosCallback owner;

  ReprintErrorRetryListener(ReprintPosCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.order.popupDialog);
    owner.order.startSwiping();
  }
}
