/*
 * Holds the screen passed to its constructor and calls finish on it whenever a view using this
 * listener is clicked.
 */
package com.zenbevio.activity;

import android.view.View;

/**
 * Closes the screen with no other cleanup.
 */
class CasherQrCodeFinishListener implements View.OnClickListener {
    final CasherQrCode activity;

    CasherQrCodeFinishListener(CasherQrCode casherQrCode) {
        this.activity = casherQrCode;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
