package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a successful trade whose receipt failed to print. pos_id is only included when the
 * merchant number is set.
 */
class PrintFailResultListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    PrintFailResultListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View view) {
        JSONObject jsonObject = null;
        try {
            JSONObject jsonObject1 = new JSONObject();
            if (nfcActivity.merId != null) {
                jsonObject1.put("pos_id", nfcActivity.merId);
            }
            jsonObject1.put("ret_code", "0000");
            jsonObject1.put("ret_msg", "交易成功，签购单打印失败");
            jsonObject = new JSONObject();
            jsonObject.put("json", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // jsonObject stays null if put throws before it is built.
        nfcActivity.session.setPayResult(new PayResult(jsonObject.toString()));
    }
}
