/*
 * Click handler that closes the Bluetooth binding screen by finishing the BindBlueTooth activity
 * it belongs to.
 */
package com.zenbevio.activity;

import android.view.View;

class BindBlueToothCloseListener implements View.OnClickListener {
  final BindBlueTooth owner;

  BindBlueToothCloseListener(BindBlueTooth owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.finish();
  }
}
