/*
 * Background task that requests a terminal master key update. Six positional string arguments are
 * added to the device parameters and posted as TRANS_UPDATA_TMK with the stored token. On success,
 * tmk and kcv are read from the response's embedded "json" string and passed to onTmkUpdated, a
 * no-op hook for subclasses.
 */
package com.zenbevio.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.http.RequestHelper;

public class TmkUpdateTask extends NetTask {
	PaymentOrder request;

	public TmkUpdateTask(Context context) {
		super(context);
	}

	protected JSONObject buildTmkUpdateRequest(String... params) {
		// Expects command, serial id, merchant id, identification code, terminal id and brand in
		// that order. Fewer than six throw ArrayIndexOutOfBoundsException.
		String command=params[0];
		String tserializeId= params[1];
		String merId=params[2];
		String identiCode=params[3];
		String terId=params[4];
		String brand=params[5];
		
		JSONObject requestJson = RequestHelper.buildDeviceParams(context, null);
		try {
			requestJson.put("command", command);
			// The key spellings here (tserializeID, merID, terminalID) are sent exactly as written
			// and differ from those in the sign-key request.
			requestJson.put("tserializeID", tserializeId);
			requestJson.put("merID", merId);
			requestJson.put("identiCode", identiCode);
			requestJson.put("terminalID", terId);
			requestJson.put("brand", brand);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return RequestHelper.postRequest(requestJson, request,
				TransType.TRANS_UPDATA_TMK, PreferenceStore.getToken(context));
	}

	public void onTmkUpdated(String tmk,String kcv) {
		
	};
	
	@Override
	public void onSuccess(JSONObject result){
	try {
		// If "json" is missing, "" fails to parse, the exception is printed and the hook is never
		// called.
		JSONObject attribute=new JSONObject(result.optString("json",""));
		// A missing tmk or kcv reaches the hook as "".
		onTmkUpdated(attribute.optString("tmk",""), attribute.optString("kcv", ""));
	} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
	}
		
	@Override
	public void onFailure(JSONObject responseJson, String responseCode,
			String responseDesc) {
		super.onFailure(responseJson, responseCode, responseDesc);
	}
		
	@Override
	protected Object doInBackground(Object... params) {
		return buildTmkUpdateRequest((String[])params);
	}
}
