/*
 * Closes the swiping alert dialog and calls releaseResources on the activity, which stays open.
 */
package com.zenbevio.activity;

import android.view.View;

class SwipingCardDismissListener implements View.OnClickListener {
  final SwipingCard owner;

  SwipingCardDismissListener(SwipingCard owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.alertDialog.dismiss();
    owner.releaseResources();
  }
}
