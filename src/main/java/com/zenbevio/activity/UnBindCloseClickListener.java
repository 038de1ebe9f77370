/*
 * Click handler that finishes the UnBindpos screen.
 */
package com.zenbevio.activity;

import android.view.View;

class UnBindCloseClickListener implements View.OnClickListener {
    final UnBindpos activity;

    UnBindCloseClickListener(UnBindpos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
