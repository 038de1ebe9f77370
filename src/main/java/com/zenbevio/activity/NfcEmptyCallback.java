/*
 * NotifyBusinessTask tied to SwipingCardNFC. Its failure override is empty, so a notify failure
 * never reaches the base handler.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.NotifyBusinessTask;

import org.json.JSONObject;

class NfcEmptyCallback extends NotifyBusinessTask {

    final SwipingCardNFC nfcActivity;

    NfcEmptyCallback(SwipingCardNFC nfcActivity, Context context) {
        super(context);
        this.nfcActivity = nfcActivity;
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {

    }
}
