/*
 * Callback for creating the pay number. Once the number is ready, it sends the payment either to
 * the Bluetooth binding screen or to the Bluetooth-enabled check; on failure it hides the progress
 * dialog first.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.PayContext;
import com.zenbevio.task.CreatePaynoTask;

import org.json.JSONObject;

class SelectPayQueryCallback extends CreatePaynoTask {
  final SelectPayState owner;

  SelectPayQueryCallback(SelectPayState owner, Context context, PayContext payContext, int payMethod, String payType) {
    super(context, payContext, payMethod);
    this.owner =owner;
    this.payType = payType;
  }

  private final String payType;

  @Override
  public void onPaynoReady(String orderNo, String cardNo, String amount) {
    // An account payType of "0" opens device binding, and any other value goes to the enabled
    // check. The test reads owner.payInfo.payType, while this object's own payType field is only
    // passed on.
    if (owner.payInfo.payType.equals("0")) {
      owner.openBindBlueTooth(orderNo, cardNo, amount, payType);
    } else {
      owner.checkBluetoothThenPay(orderNo, cardNo, amount, payType);
    }
  }

  @Override
  public void onFailure(JSONObject response, String code, String msg) {
    owner.dismissProgress();
    // Progress is hidden before the base class handles the failure.
    super.onFailure(response, code, msg);
  }
}
