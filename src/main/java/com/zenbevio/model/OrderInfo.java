/*
 * Holds the fields of a goods order as strings and converts them to and from a flat JSON object
 * with snake_case keys. fromJson reads each key with an empty-string default, so an absent key
 * never leaves a field null. toJson writes the same thirteen keys back, so a round trip keeps
 * every field the JSON carried.
 */
package com.zenbevio.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {

	public String traderOid;
	public String goodsOrderId;
	public String outsideGoodsOrder;
	public String traderName;
	public String goodsPrice;
	public String userLogin;
	public String mposId;
	public String posMac;
	public String goodsName;
	public String account;
	public String token;
	public String payType;
	public String bindType;

	/**
	 * Starts every field as an empty string, matching the default fromJson uses for missing keys.
	 */
	public OrderInfo() {
		traderOid = "";
		goodsOrderId = "";
		outsideGoodsOrder = "";
		traderName = "";
		goodsPrice = "";
		userLogin = "";
		mposId = "";
		posMac = "";
		goodsName = "";
        account = "";
        token = "";
        payType = "";
        bindType = "";
	}

	/**
	 * Builds a fresh OrderInfo and copies each key through optString, which also turns a number
	 * into its string form: a price_goods of 12.5 becomes "12.5". Keys not listed here are
	 * ignored.
	 */
	public static OrderInfo fromJson(JSONObject json) {
		OrderInfo order = new OrderInfo();
		order.traderOid = json.optString("oid_trader", "");
		order.goodsOrderId = json.optString("oid_goodsorder", "");
		order.traderName = json.optString("name_trader", "");
		order.outsideGoodsOrder = json.optString("outside_goodsorder", "");
		order.goodsPrice = json.optString("price_goods", "");
		order.userLogin = json.optString("user_login", "");
		order.mposId = json.optString("mpos_id", "");
		order.posMac = json.optString("pos_mac", "");
		order.goodsName = json.optString("name_goods", "");
		order.account = json.optString("account", "");
		order.token = json.optString("token", "");
		order.payType = json.optString("type_pay", "");
		order.bindType = json.optString("bind_type", "");
		return order;
	}

	/**
	 * Serializes the given order, not the receiver, to a JSON string. It can throw JSONException
	 * from put, and a null field leaves its key out of the output.
	 */
	public static String toJson(OrderInfo info) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("oid_trader", info.traderOid);
		json.put("oid_goodsorder", info.goodsOrderId);
		json.put("outside_goodsorder", info.outsideGoodsOrder);
		json.put("name_trader", info.traderName);
		json.put("price_goods", info.goodsPrice);
		json.put("user_login", info.userLogin);
		json.put("mpos_id", info.mposId);
		json.put("pos_mac", info.posMac);
		json.put("name_goods", info.goodsName);
		json.put("account", info.account);
		json.put("token", info.token);
        json.put("type_pay", info.payType);
        json.put("bind_type", info.bindType);
		return json.toString();
	}
    
}
