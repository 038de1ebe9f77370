/*
 * Click handler that dismisses the activity's current dialog and releases its resources without
 * finishing the screen.
 */
package com.zenbevio.activity;

import android.view.View;

class NfcDismissListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    NfcDismissListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View view) {
        // dismiss is called directly, so showDialog must be non-null here.
        nfcActivity.showDialog.dismiss();
        nfcActivity.releaseResources();
    }
}
