/*
 * Click handler that reports a payment whose receipt failed to print. It builds a JSON result with
 * a success code and message, wraps it under "json" and hands it to the session as a PayResult.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

class PrintFailResultListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    PrintFailResultListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View view) {
        JSONObject resultJson = null;
        try {
            JSONObject json = new JSONObject();
            if (nfcActivity.merId != null) {
                // pos_id is left out entirely when merId is null.
                json.put("pos_id", nfcActivity.merId);
            }
            // ret_code is "0000" even though printing failed; the message text says the trade
            // succeeded but the receipt failed to print.
            json.put("ret_code", "0000");
            json.put("ret_msg", "交易成功，签购单打印失败");
            resultJson = new JSONObject();
            resultJson.put("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // resultJson stays null if put throws before it is built.
        nfcActivity.session.setPayResult(new PayResult(resultJson.toString()));
    }
}
