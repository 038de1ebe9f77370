/*
 * CardQueryTask callback built with a value that becomes the activity's deviceId once card info
 * arrives. Success also increments retryCount and passes the card info to getCardInfoString.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.CardInfo;
import com.zenbevio.task.CardQueryTask;

import org.json.JSONObject;

class NfcTradeCallback extends CardQueryTask {

    private final String value;
    final SwipingCardNFC nfcActivity;

    NfcTradeCallback(SwipingCardNFC nfcActivity, Context context, String value) {
        super(context);
        this.nfcActivity = nfcActivity;
        this.value = value;
    }

    @Override
    public void onCardInfo(CardInfo cardInfo) {
        nfcActivity.deviceId = value;
        // retryCount goes up by one for each successful card query handled here.
        nfcActivity.retryCount++;
        nfcActivity.getCardInfoString(cardInfo);
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {
        // Progress is hidden before the base failure handling runs, and the activity finishes only
        // after that handling returns.
        if (nfcActivity.progressDialog != null) {
            nfcActivity.progressDialog.dismiss();
        }
        super.onFailure(jsonObject, title, error);
        nfcActivity.finish();
    }
}
