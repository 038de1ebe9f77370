/*
 * Click handler that dismisses the current dialog and restarts the flow at createOrderNumber on
 * SwipingCardNFC. No other state is reset first.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class NfcReconnectListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    NfcReconnectListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(nfcActivity.showDialog);
        nfcActivity.createOrderNumber();
    }
}
