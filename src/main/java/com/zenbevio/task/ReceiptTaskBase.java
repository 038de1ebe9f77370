/*
 * Queries a past order so its receipt can be reprinted. The request is the device parameters plus
 * every non-empty field of the order's original JSON, posted as TRANS_REPRINT_QUERY with an empty
 * token. On success, the response's embedded "json" string is parsed into an OrderDetails and
 * passed to onQueryResult, a no-op hook for subclasses to override.
 */
package com.zenbevio.task;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenbevio.model.OrderDetails;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.http.RequestHelper;

public class ReceiptTaskBase extends NetTask {
	PaymentOrder request;

	public ReceiptTaskBase(Context context, PaymentOrder request, int resId) {
		super(context, resId);
		this.request = request;
	}

	protected JSONObject buildRequest(String... params) {
		JSONObject requestJson = RequestHelper.buildDeviceParams(context, request);
		try {
				JSONObject jsonTemp = request.orderJson;
				// When the order has no original JSON, only the device parameters are sent.
				if (jsonTemp != null) {
					Iterator<String> iter = jsonTemp.keys();
					while (iter.hasNext()) {
						String key = iter.next();
						// optString turns a missing or null value into "" and a non-string value
						// into its text form.
						String value = jsonTemp.optString(key, "");
						putIfPresent(requestJson, key, value);
					}
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return RequestHelper.postRequest(requestJson, request,
				TransType.TRANS_REPRINT_QUERY, "");
	}
	
	private void putIfPresent(JSONObject object, String key, String value)
			throws JSONException {
		// Empty values are skipped, so they never overwrite a device parameter with the same key,
		// while non-empty ones do.
		if (TextUtils.isEmpty(value)) {
		} else {
			object.put(key, value);
		}

	}

	public void onQueryResult(OrderDetails orderDetail) {
	};
	
	@Override
	public void onSuccess(JSONObject result){
		OrderDetails details=new OrderDetails();
		try {
			// The details arrive as a JSON string under "json". If it is missing, "" fails to
			// parse, the exception is printed and onQueryResult is never called.
			JSONObject attributes=new JSONObject(result.optString("json",""));
			details.acqInstitute=attributes.optString("acq_institute","");
			details.authorizeCode=attributes.optString("authorize_code","");
			details.bankAccount=attributes.optString("bank_account","");
			details.batchNum=attributes.optString("batch_num","");
			details.cardInstitute=attributes.optString("card_institute","");
			details.cardValid=attributes.optString("card_valid","");
			details.dtFinish=attributes.optString("dt_finish","");
			details.lowOrderId=attributes.optString("low_order_id","");
			details.goodsOrderId=attributes.optString("oid_goodsorder","");
			details.traderOid=attributes.optString("oid_trader","");
			details.payType=attributes.optString("pay_type","");
			details.posId=attributes.optString("pos_id","");
			details.priceGoods=attributes.optString("price_goods","");
			details.terminalId=attributes.optString("terminal_id","");
			details.tfMerchantId=attributes.optString("tf_merchant_id","");
			details.traderName=attributes.optString("trader_name","");
			details.upOrderId=attributes.optString("up_order_id","");
			details.userLogin=attributes.optString("user_login","");
			details.file=attributes.optString("file","");
			details.emvpara=attributes.optString("emvpara","");
			
			String temp = attributes.optString("memo_info", "");
			// memo_info may carry a project after "&project:". For example, "paid&project:A1"
			// gives memoInfo "paid" and project "A1". The -1 limit keeps trailing empties, so
			// "paid&project:" gives project "". In "a&project:b&project:c", only "b" is kept as
			// the project.
			if(!temp.contains("&project:")){
				details.memoInfo=temp;
			}else{
				String[] memoinfo = temp.split("&project:", -1);
				details.memoInfo=memoinfo[0];
				details.project=memoinfo[1];
			}
			
			onQueryResult(details);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	
		
	}

	@Override
	protected Object doInBackground(Object... params) {
		return buildRequest((String[])params);
	}
}
