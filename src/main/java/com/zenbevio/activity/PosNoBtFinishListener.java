/*
 * Cancel button of the no-device dialog that SwipingCardPosCallback shows. It dismisses
 * alertDialog and finishes the screen, reaching the activity through the callback's swipingCard
 * field.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class PosNoBtFinishListener implements View.OnClickListener {

    final SwipingCardPosCallback callback;

    PosNoBtFinishListener(SwipingCardPosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(callback.swipingCard.alertDialog);
        callback.swipingCard.finish();
    }
}
