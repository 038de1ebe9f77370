/*
 * Handles the server confirmation sent after the reader reports a key update. Its field holds the
 * QposCallbackHandler, and activity.activity is the SwipingCardNFC screen. Success restores the
 * connection; failure runs the base handling and then releases resources.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.AffirmTmkTask;

import org.json.JSONObject;

class UpdateTaskCallback extends AffirmTmkTask {
    final QposCallbackHandler activity;

    UpdateTaskCallback(QposCallbackHandler activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        this.activity.activity.restoreConnection();

    }

    @Override
    public void onFailure(JSONObject json, String data, String message) {
        super.onFailure(json, data, message);
        this.activity.activity.releaseResources();

    }
}
