/*
 * Tells the business system about a goods order by posting its order id with the stored token.
 * Success triggers nothing. Failures go through BaseTask, where the null callback makes codes
 * 999998 and 700312 end without a toast.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知业务系统修改订单状态
 */
public class NotifyBusinessTask extends BaseTask {

	PaymentOrder request;

	public NotifyBusinessTask(Context context) {
		super(context);
	}

    /**
     * Only p[0], the goods order id, is read; any extra strings are ignored.
     */
    protected JSONObject buildRequest(String... p) {
    	String oid_goodsorder = p[0];// 商品订单号
    	
        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
            j.put("oid_goodsorder", oid_goodsorder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestHelper.postRequest(j, request, TransType.TRANS_NOTIFY_BUSINESS, PreferenceStore.getToken(context));
    }

	@Override
	public void onSuccess(JSONObject json) {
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
