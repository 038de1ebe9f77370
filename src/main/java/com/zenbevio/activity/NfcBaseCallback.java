/*
 * BaseSwipingTask that only keeps a reference to its SwipingCardNFC activity and adds no
 * behaviour.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.BaseSwipingTask;

class NfcBaseCallback extends BaseSwipingTask {
    final SwipingCardNFC nfcActivity;

    NfcBaseCallback(SwipingCardNFC nfcActivity,Context context) {
        super(context);
        this.nfcActivity = nfcActivity;
    }
}
