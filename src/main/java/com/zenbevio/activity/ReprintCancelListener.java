/*
 * Cancel button of the no-paper reprint dialog: it only closes the popup dialog and leaves the
 * reprint screen open.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ReprintCancelListener implements View.OnClickListener {
  final ReprintPosCallback owner;

  ReprintCancelListener(ReprintPosCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.order.popupDialog);
  }
}
