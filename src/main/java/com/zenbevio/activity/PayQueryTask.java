/*
 * Runs one payment-status query for a bill and turns the answer into the activity's result. For
 * result code "0", it builds a PayResult from the PayResult.SUCCESS template plus the order
 * details, passes it to payCallback if one is set, then cancels the poll timer and finishes the
 * activity. A failed request also cancels the timer and finishes; other result codes change
 * nothing here.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.PayResult;
import com.zenbevio.util.PrintUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayQueryTask extends com.zenbevio.task.SuccessQrcodeTask {
    final PollTimerTask owner;

    PayQueryTask(PollTimerTask timerTask, Context context) {
        super(context);
        this.owner = timerTask;
    }

    @Override
    public void onQrcodeResult(String resultcode, String orderid, String datetime, String typepay, String posid, String typeorder) {
        // Only result code "0" counts as paid; any other code returns without stopping the timer.
        if (resultcode.equals("0")) {
            if (owner.activity.payCallback != null) {
                JSONObject resultJson = null;


                try {
                    // The "json" member of the template is a string, so it is parsed into its own
                    // object, filled with this order's fields, then put back under "json" as a
                    // nested object.
                    resultJson = new JSONObject(PayResult.SUCCESS);
                    String str = resultJson.optString("json", "");
                    JSONObject detailJson = new JSONObject(str);
                    detailJson.put("oid_goodsorder", orderid);
                    detailJson.put("dt_finish", datetime);
                    detailJson.put("price_goods", owner.activity.money);
                    detailJson.put("type_pay", typepay);
                    // only the last 8 characters of the POS id are reported
                    if (!PrintUtils.isEmptyOrNull(posid) && posid.length() >= 8) {
                        // The last eight characters of posid are kept: for example, "0012345678AB"
                        // (12 characters) gives substring(4, 12) = "345678AB", and an id of
                        // exactly eight characters is kept whole; a null id, an empty id or an id
                        // shorter than eight gives "".
                        detailJson.put("pos_id", posid.substring(posid.length() - 8, posid.length()));
                    } else {
                        detailJson.put("pos_id", "");
                    }
                    detailJson.put("type_order", typeorder);

                    resultJson.put("json", detailJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PayResult payResult = new PayResult(resultJson.toString());
                owner.activity.payCallback.setPayResult(payResult);
            }
            // The timer is cancelled and the activity finished on a "0" result whether or not a
            // payCallback was set.
            owner.activity.timer.cancel();
            owner.activity.finish();
        }
    }

    @Override
    public void onFailure(JSONObject response, String code, String message) {
        // A failed query also stops polling and closes the activity, after the superclass has
        // handled the failure.
        super.onFailure(response, code, message);
        owner.activity.timer.cancel();
        owner.activity.finish();
    }
}
