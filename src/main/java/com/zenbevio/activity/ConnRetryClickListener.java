/*
 * Retry button of the no-device dialog. It closes the dialog, shows the progress dialog again and
 * restarts reader setup through initCardReader.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ConnRetryClickListener implements View.OnClickListener {
    final QposCallbackHandler owner;

    ConnRetryClickListener(QposCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.activity.showDialog);
        // progressDialog is used without a null check here, so it must exist by the time this
        // dialog can be clicked.
        this.owner.activity.progressDialog.show();
        this.owner.activity.initCardReader();
    }
}
