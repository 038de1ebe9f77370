/*
 * Click handler that asks SelectPayState to show its quit dialog.
 */
package com.zenbevio.activity;

import android.view.View;

class SelectPayRefreshListener implements View.OnClickListener {
  final SelectPayState owner;

  SelectPayRefreshListener(SelectPayState owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.showQuitDialog();
  }
}
