/*
 * Keeps the SwipingCard given at construction and reads its alertDialog field on each click, so
 * whichever dialog it holds then is dismissed.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

/**
 * Closes the dialog first, then stops the reader and ends the swiping screen.
 */
class SwipingCardStopReaderListener implements View.OnClickListener {

    final SwipingCard card;

    SwipingCardStopReaderListener(SwipingCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        PrintUtils.dismissDialog(card.alertDialog);
        card.stopReaderAndFinish();
    }
}
