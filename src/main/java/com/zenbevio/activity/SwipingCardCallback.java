/*
 * Handles the result of a CorrectTask for SwipingCardNFC. Success and failure both call
 * cancelAndFinish, so the screen closes whatever the server answers.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.CorrectTask;

import org.json.JSONObject;

class SwipingCardCallback extends CorrectTask {
    final SwipingCardNFC activity;

    SwipingCardCallback(SwipingCardNFC activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        this.activity.cancelAndFinish();
    }

    @Override
    public void onFailure(JSONObject data, String code, String message) {
        // Failure does not call the base onFailure, so only cancelAndFinish runs.
        this.activity.cancelAndFinish();
    }
}
