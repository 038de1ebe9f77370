/*
 * Click handler that finishes the SwipingCardNFC activity at once, with no dialog dismissal and no
 * resource release.
 */
package com.zenbevio.activity;

import android.view.View;

class NfcFinishListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    NfcFinishListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View v) {
        nfcActivity.finish();
    }
}
