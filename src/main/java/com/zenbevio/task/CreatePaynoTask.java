/*
 * Requests a payment code for a goods order and passes the returned image URL, order id and
 * channel back through onPaynoReady, a hook that callers override. It extends BaseTask, and its
 * three-argument constructor sets the callback, which turns on BaseTask's timeout and 700312
 * results.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PayContext;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePaynoTask extends BaseTask {

	PaymentOrder request;

	public CreatePaynoTask(Context context) {
		super(context);
	}

	/**
	 * The callback argument is stored in BaseTask.callback so that timeout codes set a
	 * PayResult.
	 */
	public CreatePaynoTask(Context context, PayContext callback, int openDialog) {
		// openDialog is a string resource id for NetTask's loading dialog; 0 shows no dialog.
		super(context, openDialog);
		this.callback = callback;
	}

    /**
     * p[0] is the goods order id and p[1] the barcode payment type; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    protected JSONObject buildRequest(String... p) {
		String goodsOrderId = p[0];// 商品订单号
    	String flag_pay_type = p[1];//条码支付类型
    	
        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
			j.put("oid_goodsorder", goodsOrderId);// 商品订单号
			j.put("flag_pay_type", flag_pay_type);//条码支付类型
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestHelper.postRequest(j, request, TransType.TRANS_CREATE_PAYNO, PreferenceStore.getToken(context));
    }

	public void onPaynoReady(String paynoUrl, String goodsOrderId, String channelOrder) {

	}

	@Override
	public void onSuccess(JSONObject json) {
		// 成功回调
		String j = json.optString("json", "");

		// Fields are read from the nested json string, and absent ones arrive as empty strings. A
		// malformed string prints the exception and skips onPaynoReady.
		try {
			JSONObject r = new JSONObject(j);

			String dimensionUrl = r.optString("dimension_url", "");// 付款码图片
			String goodsOrderId= r.optString("oid_goodsorder", "");//商品订单号
			String channelOrder= r.optString("channel_order", "");//渠道来源
			
			onPaynoReady(dimensionUrl, goodsOrderId, channelOrder);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject json, String code, String msg) {
		super.onFailure(json, code, msg);
	}

	@Override
	protected JSONObject doInBackground(Object... params) {
		return buildRequest((String[]) params);
	}
}
