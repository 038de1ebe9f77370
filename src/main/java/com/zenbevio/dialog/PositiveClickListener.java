/*
 * Wraps a click listener for the dialog's OK button and forwards every click to it unchanged.
 */
package com.zenbevio.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    PositiveClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
