/*
 * Background task that sends a machine-unbind request. doInBackground passes its string arguments
 * to buildUnbindRequest, which adds them to the device parameters and posts them as
 * TRANS_MACHINE_UNBIND with the token from PreferenceStore. onSuccess does nothing, and failures
 * go to the base handling unchanged.
 */
package com.zenbevio.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.http.RequestHelper;

public class ApiRetryCallback extends BaseTask{
	PaymentOrder request;

	public ApiRetryCallback(Context context, int resId) {
		super(context, resId);
	}
	
	protected JSONObject buildUnbindRequest(String... params) {
		// The arguments are positional (mpos id, user type, user login, partner code). Fewer than
		// four throw ArrayIndexOutOfBoundsException.
		String mposiId= params[0];
		String userType=params[1];
		String userLogin=params[2];
		String oidPartnerCode=params[3];
		
		JSONObject requestJson = RequestHelper.buildDeviceParams(context, null);
		try {
			requestJson.put("mpos_id", mposiId);
			requestJson.put("user_type", userType);
			requestJson.put("user_login", userLogin);
			requestJson.put("oid_partner", oidPartnerCode);
		} catch (JSONException e1) {
			// A failed put is only printed, and the request is still posted with whatever keys
			// were added.
			e1.printStackTrace();
		}
		return RequestHelper.postRequest(requestJson, request,TransType.TRANS_MACHINE_UNBIND, PreferenceStore.getToken(context));
	}

	@Override
	public void onSuccess(JSONObject responseJson) {
	}
	
	@Override
	public void onFailure(JSONObject responseJson, String responseCode,
			String responseDesc) {
		super.onFailure(responseJson, responseCode, responseDesc);
	}
	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only when the argument array really is a String[].
		return buildUnbindRequest((String[])params);
	}
	
}
