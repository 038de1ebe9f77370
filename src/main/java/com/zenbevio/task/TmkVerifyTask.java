/*
 * Background task that asks the server to verify the terminal master key version. Three positional
 * string arguments are posted as TRANS_VERIFY_TMK with the stored token, and the response code
 * goes to onVerifyResult, a no-op hook for subclasses.
 */
package com.zenbevio.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.http.RequestHelper;

public class TmkVerifyTask extends NetTask {
	PaymentOrder request;

	public TmkVerifyTask(Context context) {
		super(context);
	}

	protected JSONObject buildVerifyRequest(String... params) {
        // Expects command, serial id and key version in that order. Fewer than three throw
        // ArrayIndexOutOfBoundsException.
        String command=params[0];
		String tserialId=params[1];
		String tmkVer=params[2];
		
		JSONObject requestJson = RequestHelper.buildDeviceParams(context, null);
		try {
			requestJson.put("command", command);
			requestJson.put("tserialID",tserialId);
			requestJson.put("tmkVersion", tmkVer);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return RequestHelper.postRequest(requestJson, request,TransType.TRANS_VERIFY_TMK, PreferenceStore.getToken(context));
	}
	
	public void onVerifyResult(String resultCode) {
		
	};
	
	@Override
	public void onSuccess(JSONObject result){
		// Unlike the other tasks, resCode is read from the top level of the response, not from an
		// embedded "json" string. A missing code arrives as "".
		onVerifyResult(result.optString("resCode", ""));
	}
		
	@Override
	protected Object doInBackground(Object... params) {
		return buildVerifyRequest((String[])params);
	}
}
