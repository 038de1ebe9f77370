package com.zenbevio.activity;

import android.view.View;

/**
 * Closes the screen with no other cleanup.
 */
class FinishClickListener2 implements View.OnClickListener {
    final CasherQrCode activity;

    FinishClickListener2(CasherQrCode casherQrCode) {
        this.activity = casherQrCode;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
