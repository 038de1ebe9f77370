package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.AffirmTmkTask;

import org.json.JSONObject;

/**
 * After the key confirm succeeds, the screen waits for a card. On failure, the base handling runs
 * first and resources are released after it.
 */
class KeyUpdateTask extends AffirmTmkTask {

    final SwipingCardPosCallback callback2;

    KeyUpdateTask(SwipingCardPosCallback callback, Context context) {
        super(context);
        this.callback2 = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback2.swipingCard.waitForCard();
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {
        super.onFailure(jsonObject, title, error);
        callback2.swipingCard.releaseResources();
    }
}
