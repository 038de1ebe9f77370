package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the payment as successful even though printing the receipt failed.
 */
class SwipingCardPrintFailListener implements android.view.View.OnClickListener {
  final SwipingCard owner;

  SwipingCardPrintFailListener(SwipingCard swipingCard) {
    owner = swipingCard;
  }

  @Override
  public void onClick(View v) {
    JSONObject resultJson = null;
      try {
          JSONObject json = new JSONObject();
          // pos_id is added only when merchantId is set.
          if (owner.merchantId != null) json.put("pos_id", owner.merchantId);
          json.put("ret_code", "0000");
          json.put("ret_msg", "交易成功，签购单打印失败");
          resultJson = new JSONObject();
          resultJson.put("json", json);
      } catch (JSONException e) {
          e.printStackTrace();
      }

    // If building the JSON throws, resultJson is still null and this line throws a
    // NullPointerException. It also assumes payCallback is not null.
    owner.payCallback.setPayResult(new
        PayResult(resultJson.toString()));
  }
}
