/*
 * Click handler that dismisses the current dialog, shows the progress dialog again and restarts
 * the card reader through initCardReader.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class NfcRetryListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    NfcRetryListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(nfcActivity.showDialog);
        // progressDialog must be non-null here, unlike the paths that check it before dismissing.
        nfcActivity.progressDialog.show();
        nfcActivity.initCardReader();
    }
}
