/*
 * Confirm button on a SwipingCardNFC dialog. It closes the dialog and ends the swipe through
 * closeSwipe.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class SwipingConfirmClickListener implements View.OnClickListener {
    final SwipingCardNFC activity;

    SwipingConfirmClickListener(SwipingCardNFC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.activity.showDialog);
        this.activity.closeSwipe();
    }
}
