/*
 * Adds payment-result handling on top of NetTask for tasks that carry a PayContext. A reply first
 * passes through handleResponse here, which captures a returned token, and then through NetTask's
 * dispatch. Its failure path comes back to onFailure here, which maps two server codes onto
 * PayResult values.
 */
package com.zenbevio.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.model.PayContext;
import com.zenbevio.model.PayResult;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.PrintUtils;

import org.json.JSONObject;

public abstract class BaseTask extends NetTask {

	/**
	 * Stays null unless a subclass assigns it, as CreatePaynoTask's three-argument constructor
	 * does; while it is null, the 999998 and 700312 branches below end with no result and no
	 * toast.
	 */
	protected PayContext callback = null;

	public BaseTask(Context context) {
		super(context);
	}

	public BaseTask(Context context, int dialogResId) {
		super(context, dialogResId);
	}

	@Override
	public void onFailure(JSONObject json, String code, String msg) {
		// Only 999998 and 700312 are handled here, and every other code falls to NetTask's toast.
		// code is never null when it comes from NetTask, which starts it as an empty string.
		if (code.equals("999998")) {
			if (callback != null) {
				// A goodsPrice that PrintUtils.isEmptyOrNull rejects selects PAY_TIMEOUT; an empty
				// or null one selects PRINT_TIMEOUT.
				if (!PrintUtils.isEmptyOrNull(callback.getPaymentOrder().goodsPrice)) {
					callback.setPayResult(new PayResult(PayResult.PAY_TIMEOUT));
				} else {
					callback.setPayResult(new PayResult(PayResult.PRINT_TIMEOUT));
				}
			}
		}
        else if (code.equals("700312"))
        {
            // The whole response is handed to PayResult; with no callback it is silently ignored.
            if (callback != null) {
                PayResult result = new PayResult(json.toString());
                callback.setPayResult(result);
            }
        }
        else {
			super.onFailure(json, code, msg);
		}
	}

	@Override
	protected void handleResponse(JSONObject json) {
		if (json != null) {
			String token = json.optString("token", "");

			// The token is set on the order info and saved to preferences before NetTask
			// dispatches, so onSuccess and onFailure already see it. With no callback or no order
			// info, the token is dropped.
			if (!TextUtils.isEmpty(token) && callback != null && callback.getOrderInfo() != null) {
				callback.getOrderInfo().token = token;
				PreferenceStore.saveToken(context, token);
			}
		}

		super.handleResponse(json);
	}
}
