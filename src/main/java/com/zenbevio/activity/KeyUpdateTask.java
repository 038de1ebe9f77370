/*
 * Continues the SwipingCard flow after a key-confirm request. On success it waits for a card; on
 * failure it runs the base failure handling and then releases resources.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.AffirmTmkTask;

import org.json.JSONObject;

class KeyUpdateTask extends AffirmTmkTask {

    final SwipingCardPosCallback posCallback;

    KeyUpdateTask(SwipingCardPosCallback callback, Context context) {
        super(context);
        this.posCallback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        posCallback.swipingCard.waitForCard();
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {
        // The base handling runs first, and the reader is freed after it.
        super.onFailure(jsonObject, title, error);
        posCallback.swipingCard.releaseResources();
    }
}
