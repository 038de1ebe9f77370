/*
 * Once order details load, opens CardConsumeSuccess with them and finishes SwipingCardNFC. An
 * empty result and a failure both call notifyOrder instead and never open the next screen.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.model.OrderDetails;
import com.zenbevio.task.QueryDetailsTask;

import org.json.JSONObject;

class PrintReceiptCallback extends QueryDetailsTask {

    final SwipingCardNFC nfcActivity;

    PrintReceiptCallback(SwipingCardNFC nfcActivity, Context context, int typePayOrRefund) {
        super(context, typePayOrRefund);
        this.nfcActivity = nfcActivity;
    }

    @Override
    public void onEmpty() {
        nfcActivity.notifyOrder();
    }

    @Override
    public void onDetailsLoaded(OrderDetails orderDetails) {
        Intent intent = new Intent(nfcActivity, CardConsumeSuccess.class);
        Bundle bundle = new Bundle();
        // The details travel as a Serializable under "newbillDetails", and "PRINT_PRINT" under
        // REPRINT_OR_PRINT tells the next screen which print mode to use.
        bundle.putSerializable("newbillDetails", orderDetails);
        intent.putExtras(bundle);
        intent.putExtra("REPRINT_OR_PRINT", "PRINT_PRINT");
        nfcActivity.startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack.
        nfcActivity.finish();
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {
        nfcActivity.notifyOrder();
    }


}
