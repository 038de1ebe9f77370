/*
 * Retry button of the no-device dialog. It dismisses alertDialog, shows the progress dialog and
 * calls startCardReader to search again.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class PosNoBtRetryListener implements View.OnClickListener {

    final SwipingCardPosCallback callback;

    PosNoBtRetryListener(SwipingCardPosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(callback.swipingCard.alertDialog);
        // progressDialog must be non-null when this button is clicked.
        callback.swipingCard.progressDialog.show();
        callback.swipingCard.startCardReader();
    }
}
