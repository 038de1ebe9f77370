/*
 * Closes the alert, starts a phone call to a fixed service number through ACTION_CALL, and then
 * finishes the swiping activity so the flow does not resume.
 */
package com.zenbevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenbevio.util.PrintUtils;

class SwipingCardCallServiceListener implements View.OnClickListener {
  final SwipingCard owner;

  SwipingCardCallServiceListener(SwipingCard owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    PrintUtils.dismissDialog(owner.alertDialog);
    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "4000000000"));
    owner.startActivity(intent);
      owner.finish();
  }
}
