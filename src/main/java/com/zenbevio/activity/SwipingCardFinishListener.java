/*
 * Click handler that simply finishes the swiping activity and closes that screen.
 */
package com.zenbevio.activity;

import android.view.View;

class SwipingCardFinishListener implements View.OnClickListener {
  final SwipingCard owner;

  SwipingCardFinishListener(SwipingCard owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.finish();
  }
}
