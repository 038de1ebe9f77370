/*
 * Click handler that finishes the swiping activity directly, without closing any dialog first.
 */
package com.zenbevio.activity;

import android.view.View;

class SwipingCardCloseListener implements android.view.View.OnClickListener
{
  final SwipingCard owner;
  
  SwipingCardCloseListener(SwipingCard owner){
    this.owner=owner;
  }
  
    @Override
    public void onClick(View v)
    {
          owner.finish();
    }
}
