/*
 * Each run of this timer task starts a new PayQueryTask for the activity's billNo, so every tick
 * issues exactly one payment-status query.
 */
package com.zenbevio.activity;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final CasherQrCode activity;

    PollTimerTask(CasherQrCode casherQrCode) {
        this.activity = casherQrCode;
    }

    @Override
    public void run() {
        new PayQueryTask(this, this.activity).execute(this.activity.billNo);
    }
}
