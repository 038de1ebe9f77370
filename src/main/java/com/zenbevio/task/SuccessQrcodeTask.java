/*
 * Asks whether a goods order paid by QR code has succeeded, posting its order id with the stored
 * token. It passes six fields from the nested json reply to onQrcodeResult, a hook that callers
 * override. Because it extends NetTask, its failures only toast.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每次扫码支付成功查询
 */
public class SuccessQrcodeTask extends NetTask {

	PaymentOrder request;

	public SuccessQrcodeTask(Context context) {
		super(context);
	}

    /**
     * Only p[0], the goods order id, is read.
     */
    protected JSONObject buildRequest(String... p) {
    	String oid_goodsorder = p[0];//商品订单号
    	
        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
            j.put("oid_goodsorder", oid_goodsorder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestHelper.postRequest(j, request, TransType.TRANS_SUCCESS_QRCODE, PreferenceStore.getToken(context));
    }

	public void onQrcodeResult(String payStatus, String goodsOrderId, String dtFinish, String type_pay, String posId, String type_order) {

	}

	@Override
	public void onSuccess(JSONObject json) {
		// 成功回调
		String j = json.optString("json", "");

		try {
			JSONObject r = new JSONObject(j);
			// Each field defaults to an empty string when absent. A malformed json string prints
			// the exception and skips onQrcodeResult.
			String payStatus = r.optString("pay_status", "");
			String goodsOrderId = r.optString("oid_goodsorder", "");
			String dtFinish = r.optString("dt_finish", "");
			String type_pay = r.optString("type_pay", "");
			// This key is the camel-case posId, whereas QueryDetailsTask reads pos_id.
			String posId = r.optString("posId", "");
			String type_order = r.optString("type_order", "");
			
			onQrcodeResult(payStatus, goodsOrderId, dtFinish, type_pay, posId, type_order);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject doInBackground(Object... params) {
		return buildRequest((String[]) params);
	}
}
