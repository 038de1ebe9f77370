package com.zenbevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.model.OrderDetails;
import com.zenbevio.model.PayResult;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.task.ReceiptTaskBase;

import org.json.JSONObject;

class IndexPrintCallback extends ReceiptTaskBase {
    final IndexActivity activity;

    IndexPrintCallback(IndexActivity paramIndexActivity,
				Context paramContext,
				PaymentOrder paramPaymentOrder,
				int paramInt) {
	super(paramContext, paramPaymentOrder, paramInt);
	this.activity = paramIndexActivity;
    }

    @Override
    public void onQueryResult(OrderDetails order) {
	Intent localIntent = new Intent(activity, CardConsumeSuccess.class);
	Bundle localBundle = new Bundle();
	// The receipt goes under "newbillDetails", and the PRINT_REPRINT flag tells CardConsumeSuccess
	// that this is a reprint.
	localBundle.putSerializable("newbillDetails", order);
	localIntent.putExtras(localBundle);
	localIntent.putExtra("REPRINT_OR_PRINT", "PRINT_REPRINT");
	activity.startActivity(localIntent);
	activity.finish();
    }

    @Override
    public void onFailure(JSONObject jsonob, String paramString1, String paramString2) {
	// As with payment failure, the raw JSON becomes the session pay result.
	activity.session.setPayResult(new PayResult(jsonob.toString()));
    }
}
