/*
 * Routes the result of a consume request back into SwipingCardNFC. An empty result retries with
 * "1", and received TLV leads to an order query. A failure either retries with "2" or goes to the
 * pay-error handler.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.ConsumeTask;

import org.json.JSONObject;

class NfcCardTypeCallback extends ConsumeTask {

    final SwipingCardNFC nfcActivity;

    NfcCardTypeCallback(final SwipingCardNFC nfcActivity, Context context) {
        super(context);
        this.nfcActivity = nfcActivity;
    }

    @Override
    public void onEmpty() {
        if (nfcActivity.progressDialog != null) {
            nfcActivity.progressDialog.dismiss();
        }
        nfcActivity.retryPayment("1");
    }

    @Override
    public void onTlvReceived(String cardInfo) {
        nfcActivity.queryOrder();
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {
        // The error and title are stored as cardNo and appCode before branching, so either path
        // can read them; title must be non-null.
        nfcActivity.cardNo = error;
        nfcActivity.appCode = title;
        if(title.equals("0002")){
            nfcActivity.retryPayment("2");
        }else {
            nfcActivity.handlePayError(title, error);
        }
    }
}
