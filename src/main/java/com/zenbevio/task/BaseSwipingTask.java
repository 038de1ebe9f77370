/*
 * Sends one detail query through RequestHelper.postRequest in the background and, on success,
 * stores the reply's TLV text under a single key, so each successful query overwrites the last
 * one.
 */
package com.zenbevio.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query of a card trade's chip data (command "0040", with the merchant number and the trade's
 * key): the TLV of the reply is kept in the "TLV_CONTENT" preferences, where the receipt step
 * reads it.
 */
public class BaseSwipingTask extends NetTask {
    /**
     * Package-private and not set here, so it stays null unless other code in the package assigns
     * it before the task runs.
     */
    PaymentOrder request;

    public BaseSwipingTask(Context context) {
        super(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs the array itself to be a String[] holding the command, merchant number
        // and query key; fewer than three entries throw ArrayIndexOutOfBoundsException.
        String[] p = (String[]) params;
        JSONObject requestJson = RequestHelper.buildDeviceParams(context, null);
        try {
            requestJson.put("command", p[0]);
            requestJson.put("merchantNo", p[1]);
            requestJson.put("queryKey", p[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestHelper.postRequest(requestJson, request, TransType.TRANS_QUERY_DETAILS,
                PreferenceStore.getToken(context));
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // A missing "json" field gives "", which the JSONObject constructor rejects, so the
            // catch below leaves the stored TLV unchanged.
            JSONObject a = new JSONObject(result.optString("json", ""));
            SharedPreferences.Editor editor = context.getSharedPreferences("TLV_CONTENT", Context.MODE_PRIVATE).edit();
            editor.putString("tlv", a.optString("tlv", ""));
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
