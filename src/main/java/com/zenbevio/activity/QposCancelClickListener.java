/*
 * Cancel button of the swipe-timeout dialog. It closes that dialog and ends the swipe through
 * SwipingCardNFC.closeSwipe.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class QposCancelClickListener implements View.OnClickListener {
    final QposCallbackHandler owner;

    QposCancelClickListener(QposCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(this.owner.activity.showDialog);
        this.owner.activity.closeSwipe();
    }
}
