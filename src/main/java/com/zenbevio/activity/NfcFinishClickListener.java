/*
 * Cancel button of the bind-failure dialog from NfcSwipingCallback. It closes that dialog and
 * finishes the SwipingCardNFC screen.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class NfcFinishClickListener implements View.OnClickListener {
    final NfcSwipingCallback owner;

    NfcFinishClickListener(NfcSwipingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.activity.showDialog);
        this.owner.activity.finish();
    }
}
