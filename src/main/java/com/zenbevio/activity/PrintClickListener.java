/*
 * Cancel button of the CANCEL-result dialog in CardConsumeCallback: it closes that dialog and
 * calls dismissAndReport, the same call an APPROVED result makes.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class PrintClickListener implements View.OnClickListener {
    final CardConsumeCallback owner;

    PrintClickListener(CardConsumeCallback cardConsumeCallback) {
        this.owner = cardConsumeCallback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(owner.activity.pendingDialog);
        owner.activity.dismissAndReport();
    }
}
