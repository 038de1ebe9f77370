/*
 * Click handler that only closes the SelectPayState confirm dialog and takes no further action.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class SelectPayTraceListener implements View.OnClickListener {
  final SelectPayState owner;

  SelectPayTraceListener(SelectPayState owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.confirmDialog);
  }
}
