/*
 * Wraps a payment result JSON string, exposing it and parcelling it as that single string. The
 * constants are prebuilt result strings, each a ret_code and ret_msg nested under a top-level json
 * key. PARAM_ERROR_FORMAT keeps a %s placeholder that fromParamError fills in.
 */
package com.zenbevio.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult implements Parcelable {

	private String retCode;
	private String retMsg;
	private String resultJson;

	public static final String SUCCESS = buildResultJson("0000", "交易成功!");
	public static final String PRINT_SUCCESS = buildResultJson("0000", "打印成功!");
	public static final String SIGN_ERROR = buildResultJson("1001", "商户请求签名错误!");
	public static final String PAY_TIMEOUT = buildResultJson("1002", "支付服务超时，请重新支付!");
	public static final String PRINT_TIMEOUT = buildResultJson("2001", "打印服务超时，请重新打印!");
	public static final String PAYING = buildResultJson("1003", "正在支付中,请稍后!");
	public static final String PARAM_ERROR_FORMAT = buildResultJson("1004", "商户请求参数校验错误[%s]!");
	public static final String PAY_FAILED = buildResultJson("1005", "支付处理失败!");
	public static final String USER_CANCELLED = buildResultJson("1006", "用户中途取消支付操作!");
	public static final String EXCEPTION = buildResultJson("9999", "交易异常，请联系客服!");

	/**
	 * The fields are set to empty strings first, so if the input fails to parse, retCode and
	 * retMsg stay empty. resultJson is still set to the raw input either way.
	 */
	public PayResult(String resultJson) {
		retCode = "";
		retMsg = "";
		this.resultJson = "";
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			retCode = jsonObject.optString("ret_code", "");
			retMsg = jsonObject.optString("ret_msg", "");
		} catch (Exception e) {
			new PayResult(EXCEPTION);
		}
		this.resultJson = resultJson;
	}

	/**
	 * Substitutes errorName for the %s inside the message: "amount" gives a ret_msg ending in
	 * [amount]!, and the result is wrapped in a new PayResult.
	 */
	public static PayResult fromParamError(String errorName) {
		return new PayResult(String.format(PARAM_ERROR_FORMAT, new Object[] { errorName }));
	}

	/**
	 * Builds {"json":{"ret_code":...,"ret_msg":...}}. Errors from put are only printed, so the
	 * method still returns a string.
	 */
	private static String buildResultJson(String retCode, String retMsg) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ret_code", retCode);
			jsonObject.put("ret_msg", retMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject resultJson = new JSONObject();
		try {
			resultJson.put("json", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultJson.toString();
	}

	public int describeContents() {
		return 0;
	}

	public String getResultJson() {
		return resultJson;
	}

	/**
	 * Only resultJson is written; PayResultCreator rebuilds the object by passing that string back
	 * to the constructor, which parses retCode and retMsg again.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(resultJson);
	}

	public static final android.os.Parcelable.Creator CREATOR = new PayResultCreator();

	/**
	 * Parses and reserializes resultJson, normalizing its formatting. If it is not valid JSON, the
	 * EXCEPTION result string is returned instead.
	 */
	public String toJsonString() {
		try {
			return (new JSONObject(resultJson)).toString();
		} catch (Exception e) {
			return (new PayResult(EXCEPTION)).getResultJson();
		}
	}

}
