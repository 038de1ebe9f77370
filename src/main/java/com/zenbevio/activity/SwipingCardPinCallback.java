package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.ConsumeTask;

import org.json.JSONObject;

/**
 * Handles the server reply to the first consume request and passes the online result on to the
 * card reader.
 */
class SwipingCardPinCallback extends ConsumeTask {
  final SwipingCard owner;

  SwipingCardPinCallback(SwipingCard owner, Context context) {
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
    if (owner.cardReader != null){
      // An approved result is sent to the reader as tag 8A with value "00" ahead of the server
      // TLV. If there is no reader, a retry is requested with the decline tag.
      owner.cardReader.sendOnlineResult("8A023030" + tlv, true);}
    else
    owner.retryRequest("8A023035");
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    // channelCode and pendingOrder are stored before the reader is told, so later handling can use
    // them.
    owner.channelCode = ret;
    owner.pendingOrder = status;
    owner.cardRead = false;
    if (owner.progressDialog != null) owner.progressDialog.dismiss();
    // Falls back to the "05" decline tag when the reply has no "tlv". If there is no reader, the
    // decline is handled as the reader's declined result is: code "0002" retries with "2", any
    // other code shows the retry dialog.
    if (owner.cardReader != null)
      owner.cardReader.sendOnlineResult(json.optString("tlv", "8A023035"), false);
    else if (ret.equals("0002"))
      owner.retryRequest("2");
    else
      owner.handleErrorCode(ret, status);
  }
}
