/*
 * Preauth-task callback used when a request is retried. An empty reply retries with "1", and
 * received data triggers readTlvData. A failure stores the code and status and then chooses the
 * next step.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.PreauthTask;

import org.json.JSONObject;

class SwipingCardTlvRetryCallback extends PreauthTask {
  final SwipingCard owner;

  SwipingCardTlvRetryCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onEmpty() {
    if (owner.progressDialog != null) owner.progressDialog.dismiss();
    owner.retryRequest("1");
  }

  @Override
  public void onTlvReceived(String tlv) {
    owner.readTlvData();
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    owner.pendingOrder = status;
    owner.channelCode = ret;
    // Code "0002" retries with "2", and other codes go to handleErrorCode; the progress dialog is
    // left as it is.
    if (ret.equals("0002"))
      owner.retryRequest("2");
    else
      owner.handleErrorCode(ret, status);
  }
}
