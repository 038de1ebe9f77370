/*
 * Business-notify task for the swiping flow whose failure handler does nothing, so a failure is
 * neither shown nor passed to the base class.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.NotifyBusinessTask;

import org.json.JSONObject;

class SwipingCardEmptyCallback extends NotifyBusinessTask {
  final SwipingCard owner;

  SwipingCardEmptyCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
  }
}
