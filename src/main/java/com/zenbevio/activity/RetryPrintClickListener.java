/*
 * OK button of the command-timeout dialog in CardConsumeCallback.onError: it closes that dialog,
 * shows the progress dialog and calls startSwiping again, so progressDialog must not be null.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class RetryPrintClickListener implements View.OnClickListener {
    final CardConsumeCallback owner;

    RetryPrintClickListener(CardConsumeCallback cardConsumeCallback) {
        this.owner = cardConsumeCallback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(owner.activity.pendingDialog);
        owner.activity.progressDialog.show();
        owner.activity.startSwiping();
    }
}
