/*
 * Click handler that dismisses the current dialog through PrintUtils and then finishes
 * SwipingCardNFC. NfcFinishListener does the same but leaves the dialog alone.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class NfcExitListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    NfcExitListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(nfcActivity.showDialog);
        nfcActivity.finish();
    }
}
