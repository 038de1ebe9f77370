/*
 * Callback for creating the pay number in the swiping flow. On success it saves two returned order
 * ids and starts the card reader; on failure it closes progress and finishes the activity.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.CreatePaynoTask;

import org.json.JSONObject;

class SwipingCardBindCallback extends CreatePaynoTask {
  final SwipingCard owner;

  SwipingCardBindCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onPaynoReady(String tk, String merchantId, String orderId) {
    // The first value returned is not used; the second goes to swipOrder and the third to
    // channelOrder.
    owner.swipOrder = merchantId;
    owner.channelOrder = orderId;
    owner.startCardReader();
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    if (owner.progressDialog != null) {
      owner.progressDialog.dismiss();
    }
    owner.finish();
    super.onFailure(json, ret, status);
  }
}
