/*
 * Retry button of the command-timeout dialog. It dismisses alertDialog, shows the progress dialog
 * and starts the card reader again, the same steps as the no-device retry.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class PosTimeoutRetryListener implements View.OnClickListener {

    final SwipingCardPosCallback callback;

    PosTimeoutRetryListener(SwipingCardPosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(callback.swipingCard.alertDialog);
        // progressDialog must be non-null when this runs.
        callback.swipingCard.progressDialog.show();
        callback.swipingCard.startCardReader();
    }
}
