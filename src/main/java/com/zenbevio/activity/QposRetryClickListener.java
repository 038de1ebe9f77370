/*
 * OK button of the swipe-timeout dialog. It closes the dialog, shows the progress dialog again and
 * reinitialises the card reader.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class QposRetryClickListener implements View.OnClickListener {
    final QposCallbackHandler owner;

    QposRetryClickListener(QposCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.activity.showDialog);
        this.owner.activity.progressDialog.show();
        this.owner.activity.initCardReader();
    }
}
