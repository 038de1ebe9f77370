/*
 * Cancel button of the command-timeout dialog in CasherQrCodePosCallback.onError: it closes
 * popupDialog and calls cancelAndFinish on the activity; it does not scan again.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ScanRetryClickListener implements View.OnClickListener {
    final CasherQrCodePosCallback owner;

    ScanRetryClickListener(CasherQrCodePosCallback casherQrCodePosCallback) {
        this.owner = casherQrCodePosCallback;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.activity.popupDialog);
        this.owner.activity.cancelAndFinish();
    }
}
