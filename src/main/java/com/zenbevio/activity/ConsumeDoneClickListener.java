/*
 * Forwards the button press to CardConsumeSuccess.dismissAndReport, which does all the work.
 */
package com.zenbevio.activity;

import android.view.View;

class ConsumeDoneClickListener implements View.OnClickListener {
    final CardConsumeSuccess activity;

    ConsumeDoneClickListener(CardConsumeSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAndReport();
    }
}
