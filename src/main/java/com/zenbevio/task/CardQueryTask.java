/*
 * Builds the sign-in request from eight positional strings on the background thread and posts it
 * with the stored token. On success it copies the reply's fields into a new CardInfo and hands
 * that to onCardInfo. Subclasses override onCardInfo to receive the keys and numbers.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.CardInfo;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader's sign-in with the pay server (command "0020"): the reply carries the result code,
 * the work keys with their check values, and the merchant, terminal, batch and voucher numbers.
 * Parameters: command, merchant id, terminal serial, terminal id, institution code, brand,
 * request type, trace number.
 */
public class CardQueryTask extends NetTask {
    /**
     * Package-private and never assigned here, so postRequest receives null unless code in the
     * package sets it first.
     */
    PaymentOrder request;

    public CardQueryTask(Context context) {
        super(context);
    }

    /**
     * params must hold at least eight strings in the listed order; a shorter array throws
     * ArrayIndexOutOfBoundsException before anything is sent.
     */
    protected JSONObject buildSignRequest(String... params) {
        JSONObject requestJson = RequestHelper.buildDeviceParams(context, null);
        try {
            requestJson.put("command", params[0]);
            requestJson.put("merchantID", params[1]);
            requestJson.put("tserialID", params[2]);
            requestJson.put("terminalID", params[3]);
            requestJson.put("insCode", params[4]);
            requestJson.put("brand", params[5]);
            requestJson.put("reqType", params[6]);
            requestJson.put("traceNum", params[7]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestHelper.postRequest(requestJson, request, TransType.TRANS_USER_SIGN,
                PreferenceStore.getToken(context));
    }

    /**
     * An empty hook that is called only when the reply parses; on a parse failure nothing is
     * called, so a subclass waiting here gets no signal.
     */
    public void onCardInfo(CardInfo cardInfo) {
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            JSONObject a = new JSONObject(result.optString("json", ""));
            CardInfo card = new CardInfo();
            // Only these thirteen fields are filled; the other twelve CardInfo fields, such as
            // akcv, tak and tpk, keep their "" defaults.
            card.respCode = a.optString("resp_code", "");
            card.workKey = a.optString("work_key", "");
            card.workKeyCheck = a.optString("work_key_check", "");
            card.macKey = a.optString("mac_key", "");
            card.macKeyCheck = a.optString("mac_key_check", "");
            card.merchantNo = a.optString("merchant_no", "");
            card.merchantCode = a.optString("merchant_code", "");
            card.terminalId = a.optString("terminal_id", "");
            card.terminalSn = a.optString("terminal_sn", "");
            card.batchNo = a.optString("batch_no", "");
            card.voucherNo = a.optString("voucher_no", "");
            card.updateFlag = a.optString("update_flag", "");
            card.tmkId = a.optString("tmk_id", "");
            onCardInfo(card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The varargs array must be a String[] at run time for this cast to succeed.
        return buildSignRequest((String[]) params);
    }
}
