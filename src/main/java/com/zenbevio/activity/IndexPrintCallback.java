package com.zenbevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.model.OrderDetails;
import com.zenbevio.model.PayResult;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.task.ReceiptTaskBase;

import org.json.JSONObject;

/**
 * Runs the ReceiptTaskBase query for IndexActivity and routes the result. When an order's details
 * arrive, they are handed to CardConsumeSuccess as a Serializable extra under "newbillDetails",
 * together with REPRINT_OR_PRINT set to "PRINT_REPRINT", and IndexActivity finishes. On failure,
 * the JSON reply text becomes a PayResult in the activity's session and the screen stays.
 */
class IndexPrintCallback extends ReceiptTaskBase {
    final IndexActivity activity;

    IndexPrintCallback(IndexActivity indexActivity,
				Context context,
				PaymentOrder request,
				int resId) {
	super(context, request, resId);
	this.activity = indexActivity;
    }

    @Override
    public void onQueryResult(OrderDetails order) {
	Intent intent = new Intent(activity, CardConsumeSuccess.class);
	Bundle bundle = new Bundle();
	bundle.putSerializable("newbillDetails", order);
	intent.putExtras(bundle);
	intent.putExtra("REPRINT_OR_PRINT", "PRINT_REPRINT");
	activity.startActivity(intent);
	activity.finish();
    }

    @Override
    public void onFailure(JSONObject jsonob, String code, String msg) {
	activity.session.setPayResult(new PayResult(jsonob.toString()));
    }
}
