/*
 * Handles the unbind request for UnBindpos. Success clears the stored bind information on the
 * screen.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.ApiRetryCallback;

import org.json.JSONObject;

class UnBindCallback extends ApiRetryCallback {
    final UnBindpos activity;

    UnBindCallback(UnBindpos unBindpos, Context context, int type) {
        super(context, type);
        this.activity = unBindpos;
    }

    @Override
    public void onSuccess(JSONObject data) {
        this.activity.clearBindInfo();
    }

    @Override
    public void onFailure(JSONObject data, String code, String message) {
        // Failures get only ApiRetryCallback's handling, and the bind information stays in place.
        super.onFailure(data, code, message);
    }
}
