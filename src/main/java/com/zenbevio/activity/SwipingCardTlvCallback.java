package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.PreauthTask;

import org.json.JSONObject;

/**
 * Handles the server reply to the preauth request and passes the online result on to the card
 * reader.
 */
class SwipingCardTlvCallback extends PreauthTask {
  final SwipingCard owner;

  SwipingCardTlvCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onEmpty() {
    if (owner.progressDialog != null) owner.progressDialog.dismiss();
    // An empty reply is treated as a retryable case with code "1".
    owner.retryRequest("1");
  }

  @Override
  public void onTlvReceived(String tlv) {
    owner.cardRead = true;
    // Approval is sent with tag 8A "00" ahead of the server TLV. If there is no reader, a retry is
    // requested with code "0".
    if (owner.cardReader != null)
      owner.cardReader.sendOnlineResult("8A023030" + tlv, true);
    else
      owner.retryRequest("0");
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    // The failure codes are stored before the reader gets the decline.
    owner.channelCode = ret;
    owner.pendingOrder = status;
    owner.cardRead = false;
    if (owner.progressDialog != null) owner.progressDialog.dismiss();
    // Falls back to the "05" decline tag when the reply has no "tlv". If there is no reader, the
    // decline is handled as the reader's declined result is.
    if (owner.cardReader != null)
      owner.cardReader.sendOnlineResult(json.optString("tlv", "8A023035"), false);
    else if (ret.equals("0002"))
      owner.retryRequest("2");
    else
      owner.handleErrorCode(ret, status);
  }
}
