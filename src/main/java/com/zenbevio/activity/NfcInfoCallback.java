/*
 * When a pay number is ready, stores the swipe order as tradeNumber and the channel order as
 * srlNumber, then starts the card reader. A failure hides progress and finishes the screen.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.CreatePaynoTask;

import org.json.JSONObject;

class NfcInfoCallback extends CreatePaynoTask {
    final SwipingCardNFC nfcActivity;

    NfcInfoCallback(SwipingCardNFC nfcActivity, Context context) {
        super(context);
        this.nfcActivity = nfcActivity;
    }

    @Override
    public void onPaynoReady(String result, String swipOrder, String channelOrder) {
        // Both numbers are stored before initCardReader runs, so the reader flow can read them.
        nfcActivity.tradeNumber = swipOrder;
        nfcActivity.srlNumber = channelOrder;
        nfcActivity.initCardReader();
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {
        if (nfcActivity.progressDialog != null) {
            nfcActivity.progressDialog.dismiss();
        }
        // The activity is finished before the base failure handling runs, and that handling still
        // gets the original arguments.
        nfcActivity.finish();
        super.onFailure(jsonObject, title, error);
    }


}
