/*
 * Runs the InitTask on behalf of IndexActivity and turns its two outcomes into screen changes or a
 * stored result. A loaded order opens SelectPayState and closes IndexActivity. A failure leaves
 * the screen open and stores a PayResult built from the JSON text of the server reply in the
 * activity's session.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.model.OrderInfo;
import com.zenbevio.model.PayResult;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.task.InitTask;

import org.json.JSONObject;

class IndexPayCallback extends InitTask {
	final IndexActivity	activity;

	IndexPayCallback(IndexActivity indexActivity, Context context, PaymentOrder request, int dialogResId) {
		super(context, request, dialogResId);
		this.activity = indexActivity;
	}

	@Override
	public void onOrderLoaded(OrderInfo order) {
		// The loaded order itself is not passed along; SelectPayState gets an intent with no
		// extras.
		Intent intent = new Intent(activity, SelectPayState.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(JSONObject jsonob, String code, String msg) {
		activity.session.setPayResult(new PayResult(jsonob.toString()));
	}
}
