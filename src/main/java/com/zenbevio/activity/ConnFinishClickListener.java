/*
 * Cancel button of the no-device dialog built by QposCallbackHandler. It closes that dialog and
 * finishes the SwipingCardNFC screen.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ConnFinishClickListener implements View.OnClickListener {
    final QposCallbackHandler owner;

    ConnFinishClickListener(QposCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.activity.showDialog);
        this.owner.activity.finish();
    }
}
