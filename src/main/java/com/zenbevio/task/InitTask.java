/*
 * Runs the request that opens a session: it merges the caller's order JSON into the device
 * parameters and posts it without a token. On a 000000 reply it stores the returned token, builds
 * an OrderInfo from the nested json and saves it. onOrderLoaded is the override hook that receives
 * that OrderInfo after saveAccount has run.
 */
package com.zenbevio.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步初始化
 */
public class InitTask extends NetTask {

	PaymentOrder request;

	/**
	 * request must not be null, since buildRequest reads request.orderJson on the background
	 * thread.
	 */
	public InitTask(Context context, PaymentOrder request, int dialogResId) {
		super(context, dialogResId);
		this.request = request;
	}

	private void putIfNotEmpty(JSONObject json, String name, String value) throws JSONException {
		// TextUtils.isEmpty treats null and "" alike, so for orderJson {"a":"x","b":""} only a is
		// copied.
		if (!TextUtils.isEmpty(value)) {
			json.put(name, value);
		}
	}

	protected JSONObject buildRequest(String... p) {
		JSONObject j = RequestHelper.buildDeviceParams(context, request);

		try {
			// Each key in orderJson whose text is non-empty replaces any device parameter of the
			// same name. Non-string values are copied as their optString text, so a number 5 is
			// sent as "5".
			if (request.orderJson != null) {
				Iterator<String> iter = request.orderJson.keys();

                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = request.orderJson.optString(key, "");
                    putIfNotEmpty(j, key, value);
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The token argument is empty here; onSuccess stores the token that this reply returns.
		return RequestHelper.postRequest(j, request, TransType.TRANS_INIT_INDEX, "");
	}

	public void onOrderLoaded(OrderInfo orderInfo) {

	}

	@Override
	public void onSuccess(JSONObject json) {
		String j = json.optString("json", "");
		String token = json.optString("token", "");
		// 保存token
		PreferenceStore.saveToken(context, token);
		
		try {
			JSONObject r = new JSONObject(j);

			OrderInfo orderInfo = new OrderInfo();
			
			orderInfo.goodsOrderId = r.optString("oid_goodsorder", "");// 商品订单号
			orderInfo.outsideGoodsOrder = r.optString("outside_goodsorder", "");// 外部商品订单号
			orderInfo.traderOid = r.optString("oid_trader", "");// 商户号
			orderInfo.traderName = r.optString("name_trader", "") ;// 商户名称
			orderInfo.goodsPrice = r.optString("price_goods", "");// 商品金额
			orderInfo.userLogin = r.optString("user_login", "");// 用户登录名
			orderInfo.mposId = r.optString("mpos_id", "");// POS设备号
			orderInfo.posMac = r.optString("pos_mac", "");// Pos机mac
			orderInfo.goodsName = r.optString("name_goods", "");// 商品名称
			orderInfo.account = r.optString("account", "");// 用户账户
			orderInfo.payType = r.optString("type_pay", "");// 支付方式
			orderInfo.bindType = r.optString("bind_type", "");// 绑定类型
			
			// saveAccount runs before onOrderLoaded, so the hook is called only after the account
			// has been handed to PreferenceStore.
			PreferenceStore.saveAccount(context, orderInfo);
			
			onOrderLoaded(orderInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject doInBackground(Object... params) {
		return buildRequest((String[]) params);
	}
}
