/*
 * Cancel handler for a swiping alert dialog: it closes the dialog and then finishes the swiping
 * activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class SwipingCardCancelListener implements android.view.View.OnClickListener {
  final SwipingCard owner;

  SwipingCardCancelListener(SwipingCard swipingCard) {
    owner = swipingCard;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.alertDialog);
    owner.finish();
  }
}
