/*
 * Sends the SDK's in-process notices through LocalBroadcastManager, so only receivers registered
 * the same way, such as through registerCustomReceiver, get them.
 */
package com.quavanor.fddpay.common.pay;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The SDK's in-app notices: "pay_result", "close_cashier" and "fill_reprint_data".
 */
public class BroadcastController {

    public static void sendPayResult(Context context, FddPayResult result) {
        Intent intent = new Intent("pay_result");
        // The result travels as a Serializable extra under FddPayResult.TAG, which receivers use
        // to read it back.
        intent.putExtra(FddPayResult.TAG, result);
        send(context, intent);
    }

    public static void closeCashier(Context context) {
        send(context, new Intent("close_cashier"));
    }

    public static void fillReprintDatas(Context context) {
        send(context, new Intent("fill_reprint_data"));
    }

    private static void send(Context context, Intent intent) {
        // Always the application context's manager, so the sender's lifetime does not matter.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
