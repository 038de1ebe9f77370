/*
 * Click handler that closes the swiping alert dialog and then calls createCashierOrder on the
 * activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class SwipingCardRefreshListener implements android.view.View.OnClickListener {
  final SwipingCard owner;

  SwipingCardRefreshListener(SwipingCard swipingCard) {
    owner = swipingCard;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.alertDialog);
    owner.createCashierOrder();
  }
}
