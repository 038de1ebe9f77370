/*
 * Captures a signed payment request from JSON, copying its fields into public strings. It keeps a
 * copy of the whole object in orderJson with the signature keys renamed. The timestamp comes from
 * the caller, not the JSON, while latitude, longitude and extra start at defaults.
 */
package com.zenbevio.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOrder implements Serializable {

	public String signType;
	public String sign;
	public String traderOid;
	public String outsideGoodsOrder;
	public String traderName;
	public String goodsPrice;
	public String notifyUrl;
	public String userLogin;
	public String goodsName;
	public String posId;
	public String riskItem;
	public String extra;
	public long timestamp;
	public String platform;
	public double latitude;
	public double longitude;
	public JSONObject orderJson;

	public PaymentOrder(JSONObject json, long timestamp) {
		orderJson = null;
		latitude = 0.0D;
		longitude = 0.0D;
		extra = "";
		signType = json.optString("sign_type", "");
		sign = json.optString("sign", "");
		traderOid = json.optString("oid_trader", "");
		outsideGoodsOrder = json.optString("outside_goodsorder", "");
		traderName = json.optString("name_trader", "");
		goodsPrice = json.optString("price_goods", "");
		notifyUrl = json.optString("notify_url", "");
		userLogin = json.optString("user_login", "");
		goodsName = json.optString("name_goods", "");
		posId = json.optString("pos_id", "");
		riskItem = json.optString("risk_item", "");
		platform = json.optString("platform", "");
		this.timestamp = timestamp;
		setOrderJson(json);
	}

	/**
	 * Copies json by reserializing it, so later changes to orderJson do not touch the caller's
	 * object. sign and sign_type move to part_sign and part_sign_type; a missing key still
	 * produces the new key, with an empty value.
	 */
	private void setOrderJson(JSONObject json) {
		try {
			orderJson = new JSONObject(json.toString());
			orderJson.put("part_sign", orderJson.optString("sign"));
			orderJson.remove("sign");
			orderJson.put("part_sign_type", orderJson.optString("sign_type"));
			orderJson.remove("sign_type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
