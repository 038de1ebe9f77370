/*
 * OK button of the CANCEL-result dialog in CardConsumeCallback: it closes that dialog and calls
 * startSwiping again without showing the progress dialog.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ReswipeClickListener implements View.OnClickListener {
    final CardConsumeCallback owner;

    ReswipeClickListener(CardConsumeCallback cardConsumeCallback) {
        this.owner = cardConsumeCallback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(owner.activity.pendingDialog);
        owner.activity.startSwiping();
    }
}
