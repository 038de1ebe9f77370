/*
 * Correction-task callback that calls notifyPayResult on the swiping activity whether the
 * correction succeeds or fails, so the pay result is reported in both cases.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.CorrectTask;

import org.json.JSONObject;

class SwipingCardRefreshCallback extends CorrectTask {
  final SwipingCard owner;

  SwipingCardRefreshCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onSuccess(JSONObject json) {
    owner.notifyPayResult();
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    owner.notifyPayResult();
  }
}
