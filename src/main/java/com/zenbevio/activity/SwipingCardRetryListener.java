/*
 * Retry handler: it closes the alert, shows the progress dialog again and restarts the card reader
 * for another swipe.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class SwipingCardRetryListener implements android.view.View.OnClickListener {
  final SwipingCard owner;

  SwipingCardRetryListener(SwipingCard owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.alertDialog);
    owner.progressDialog.show();
    owner.startCardReader();
  }


}
