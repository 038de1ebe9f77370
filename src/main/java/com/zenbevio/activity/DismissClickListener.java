/*
 * Cancel button of the command-timeout dialog in CardConsumeCallback.onError: it closes that
 * dialog and the progress dialog, if one exists, and leaves the screen open without trying to
 * print again.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class DismissClickListener implements View.OnClickListener {
    final CardConsumeCallback owner;

    DismissClickListener(CardConsumeCallback cardConsumeCallback) {
        this.owner = cardConsumeCallback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(owner.activity.pendingDialog);
        if (owner.activity.progressDialog != null) {
            owner.activity.progressDialog.dismiss();
        }
    }
}
