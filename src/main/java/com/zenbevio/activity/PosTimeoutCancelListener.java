/*
 * Cancel button of the command-timeout dialog built in SwipingCardPosCallback.onError. It
 * dismisses alertDialog and calls stopReaderAndFinish on the SwipingCard activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class PosTimeoutCancelListener implements View.OnClickListener {

    final SwipingCardPosCallback callback;

    PosTimeoutCancelListener(SwipingCardPosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(callback.swipingCard.alertDialog);
        callback.swipingCard.stopReaderAndFinish();
    }
}
