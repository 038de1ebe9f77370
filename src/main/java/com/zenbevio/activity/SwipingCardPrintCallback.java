/*
 * Loads the order details after a card payment. When they arrive, it opens CardConsumeSuccess with
 * the details and finishes the swiping screen. An empty reply or a failure shows the print-fail
 * dialog instead.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.model.OrderDetails;
import com.zenbevio.task.QueryDetailsTask;

import org.json.JSONObject;

class SwipingCardPrintCallback extends QueryDetailsTask {
  final SwipingCard owner;

  SwipingCardPrintCallback(SwipingCard owner, Context context, int notificationId) {
    super(context, notificationId);
    this.owner = owner;
  }

  @Override
  public void onEmpty() {
    owner.showPrintFailDialog();
  }

  @Override
  public void onDetailsLoaded(OrderDetails info) {
    Intent intent = new Intent(owner, CardConsumeSuccess.class);
    Bundle bundle = new Bundle();
    // The details travel as a Serializable under "newbillDetails", and the REPRINT_OR_PRINT extra
    // carries PRINT_PRINT for the success screen to read.
    bundle.putSerializable("newbillDetails", info);
    intent.putExtras(bundle);
    intent.putExtra("REPRINT_OR_PRINT", "PRINT_PRINT");
    owner.startActivity(intent);
    owner.finish();
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    owner.showPrintFailDialog();
  }
}
