/*
 * Background task for the terminal key sign-in. Eight positional string arguments are posted as
 * TRANS_SIGN_NEW with the stored token. On success, the response's embedded "json" object is
 * copied field by field into a CardInfo and handed to onSignKeys, a no-op hook for subclasses.
 * Failures reach the base handler unchanged.
 */
package com.zenbevio.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenbevio.model.CardInfo;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.http.RequestHelper;

public class SignKeyTask extends NetTask{
	PaymentOrder request;

	public SignKeyTask(Context context) {
		super(context);
	}
	
	protected JSONObject buildSignRequest(String... params) {
		// The order of the arguments must match the order here, and fewer than eight throw
		// ArrayIndexOutOfBoundsException.
		String command=params[0];
		String tserialId= params[1];
		String terCode=params[2];
		String merCode=params[3];
		String insCode=params[4];
		String brand=params[5];
		String tmkVer=params[6];
		String traceNum= params[7];
		
		JSONObject requestJson = RequestHelper.buildDeviceParams(context, null);
		try {
			requestJson.put("command", command);
			// The JSON keys are sent with their exact spellings, such as tserialID and tmkVersion,
			// and the response is read with the same tserialID spelling.
			requestJson.put("tserialID", tserialId);
			requestJson.put("terminalCode", terCode);
			requestJson.put("merchantCode", merCode);
			requestJson.put("insCode", insCode);
			requestJson.put("brand", brand);
			requestJson.put("tmkVersion", tmkVer);
			requestJson.put("traceNum", traceNum);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return RequestHelper.postRequest(requestJson, request,
				TransType.TRANS_SIGN_NEW, PreferenceStore.getToken(context));
	}

	public void onSignKeys(CardInfo result){
		
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		try {
			// If "json" is missing, "" fails to parse, the exception is printed and onSignKeys is
			// never called.
			JSONObject attributes = new JSONObject(result.optString("json", ""));
			
			CardInfo card=new CardInfo();
			// Each missing key becomes "", so the hook receives empty strings rather than nulls.
			card.tpk = attributes.optString("tpk", "");
			card.pkcv = attributes.optString("pkcv", "");
			card.tak = attributes.optString("tak", "");
			card.akcv = attributes.optString("akcv", "");
			card.tdk = attributes.optString("tdk", "");
			card.dkcv = attributes.optString("dkcv", "");
			card.traceNum = attributes.optString("traceNum", "");
			card.lotNum = attributes.optString("lotNum", "");			
			card.terminalCode = attributes.optString("terminalCode", "");	
			card.tserialId = attributes.optString("tserialID", "");	
			card.merchantCode = attributes.optString("merchantCode", "");	
			card.resCode = attributes.optString("resCode", "");	
			card.isSubmit = attributes.optString("isSubmit", "");	
			onSignKeys(card);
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
		// The cast succeeds only when the argument array really is a String[].
		return buildSignRequest((String[])params);
	}
}
