/*
 * Retry button of the reprint timeout dialog: it closes the popup, shows the progress dialog again
 * and restarts the reader through startSwiping.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ReprintTimeoutRetryListener implements View.OnClickListener {
  final ReprintPosCallback owner;

  ReprintTimeoutRetryListener(ReprintPosCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.order.popupDialog);
    owner.order.progressDialog.show();
    owner.order.startSwiping();
  }
}
