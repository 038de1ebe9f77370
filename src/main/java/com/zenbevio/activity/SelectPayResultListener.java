/*
 * Closes the confirm dialog and, when a pay callback is registered, reports the payment as
 * cancelled by the user through that callback.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.model.PayResult;
import com.zenbevio.util.PrintUtils;

class SelectPayResultListener implements View.OnClickListener {
  final SelectPayState owner;

  SelectPayResultListener(SelectPayState owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    PrintUtils.dismissDialog(owner.confirmDialog);
    if (owner.payCallback != null) {
      owner.payCallback.setPayResult(new PayResult(PayResult.USER_CANCELLED));
    }
  }
}
