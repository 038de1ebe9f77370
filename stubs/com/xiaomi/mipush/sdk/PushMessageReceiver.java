// Stand-in for the Xiaomi push SDK: the app's receiver of pushed messages and command results. The push service's
// part is deliver(): a run or test calls it, and the manifest's receiver (intent filter ACTION) gets the broadcast.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** What a delivery is: a message (MiPushMessage) or a command result (MiPushCommandMessage). */
    public static final String PASS_THROUGH = "pass_through", ARRIVED = "arrived", CLICKED = "clicked",
            COMMAND = "command", REGISTER = "register";

    /** Broadcasts the message to this app's receiver as the push service does. */
    public static void deliver(Context context, String kind, Serializable message) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("kind", kind).putExtra("message", message));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        Serializable message = intent.getSerializableExtra("message");
        // Dispatch here runs synchronously inside onReceive on the main thread, and a missing or
        // unknown kind is dropped; the real SDK runs these callbacks off the UI thread.
        if (PASS_THROUGH.equals(kind)) onReceivePassThroughMessage(context, (MiPushMessage) message);
        else if (ARRIVED.equals(kind)) onNotificationMessageArrived(context, (MiPushMessage) message);
        else if (CLICKED.equals(kind)) onNotificationMessageClicked(context, (MiPushMessage) message);
        else if (COMMAND.equals(kind)) onCommandResult(context, (MiPushCommandMessage) message);
        else if (REGISTER.equals(kind)) onReceiveRegisterResult(context, (MiPushCommandMessage) message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
