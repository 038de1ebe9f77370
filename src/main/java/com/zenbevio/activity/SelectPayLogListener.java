/*
 * Click handler that only closes the SelectPayState confirm dialog and does nothing else.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class SelectPayLogListener implements android.view.View.OnClickListener {
  final SelectPayState owner;

  SelectPayLogListener(SelectPayState owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.confirmDialog);
  }
}
