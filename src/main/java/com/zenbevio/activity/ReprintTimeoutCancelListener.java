/*
 * Cancel button of the reprint timeout dialog: it closes the popup and also the progress dialog,
 * if one exists, so the reprint attempt ends on screen.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ReprintTimeoutCancelListener implements View.OnClickListener {
  final ReprintPosCallback owner;

  ReprintTimeoutCancelListener(ReprintPosCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.order.popupDialog);
    if (owner.order.progressDialog != null) {
      owner.order.progressDialog.dismiss();
    }
  }
}
