/*
 * Card-query callback that keeps the encrypted card data it was created with. On card info it
 * stores that data as the query key, counts one more retry and passes the info on. On failure it
 * closes progress and finishes the activity.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.CardInfo;
import com.zenbevio.task.CardQueryTask;

import org.json.JSONObject;

class SwipingCardQueryCallback extends CardQueryTask {
  final SwipingCard owner;

  SwipingCardQueryCallback(SwipingCard owner, Context context, String encryptData) {
    super(context);
    this.owner = owner;
    this.cardData = encryptData;
  }

  private final String cardData;

  @Override
  public void onCardInfo(CardInfo cardInfo) {
    owner.queryKey = cardData;
    // signRetries goes up by one on each successful query, before handleCardInfo runs.
    owner.signRetries += 1;
    owner.handleCardInfo(cardInfo);
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    if (owner.progressDialog != null) {
      owner.progressDialog.dismiss();
    }
    // The base failure handling runs before finish, while the activity is still alive.
    super.onFailure(json, ret, status);
    owner.finish();
  }
}
