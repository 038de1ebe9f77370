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

	IndexPayCallback(IndexActivity paramIndexActivity, Context paramContext, PaymentOrder paramPaymentOrder, int paramInt) {
		super(paramContext, paramPaymentOrder, paramInt);
		this.activity = paramIndexActivity;
	}

	@Override
	public void onOrderLoaded(OrderInfo order) {
		// After the order loads, the flow moves on to SelectPayState and the index activity
		// finishes.
		Intent localIntent = new Intent(activity, SelectPayState.class);
		activity.startActivity(localIntent);
		activity.finish();
	}

	@Override
	public void onFailure(JSONObject jsonob, String arg2, String arg3) {
		// The failure JSON is passed on unchanged as the pay result; a null jsonob would throw
		// here.
		activity.session.setPayResult(new PayResult(jsonob.toString()));
	}
}
