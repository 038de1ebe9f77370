/*
 * Click handler that finishes the SwipingCardNFC activity without first dismissing any dialog.
 */
package com.zenbevio.activity;

import android.view.View;

class NfcCloseListener implements View.OnClickListener {
    final SwipingCardNFC nfcActivity;

    NfcCloseListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View view) {
        nfcActivity.finish();
    }
}
