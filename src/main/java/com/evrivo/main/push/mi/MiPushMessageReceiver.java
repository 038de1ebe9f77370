/*
 * Handles Xiaomi push SDK callbacks for this app. Pass-through messages and arrived notification
 * messages are only logged, while a clicked notification hands its content to PushMessageManager
 * through disposePushMessage. A successful register command stores the returned regId under push
 * id slot 3 and sends it to the server through PushModel.updateToken. Each message callback
 * returns early when its message, or that message's content, is null or empty, and the command
 * callback returns early on a null command.
 */
package com.evrivo.main.push.mi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavanor.mobile.utils.PushMessageManager;
import com.evrivo.main.push.PushModel;
import com.quavanor.mobile.app.UserSpManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 接受小米推送消息
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Log tag shared by every callback, taken from the simple class name.
     */
    private static final String TAG = MiPushMessageReceiver.class.getSimpleName();

    /**
     * 用来接收服务器向客户端发送的透传消息。 PASS_THROUGH：接收到的消息是透传的
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        Log.d(TAG, "onReceivePassThroughMessage() execute ...");

        // TextUtils.isEmpty covers both null and "" content, so nothing below runs for an empty
        // message.
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            Log.e(TAG, "onReceivePassThroughMessage() MiPushMessage 或者其 content 为null");
            return;
        }

        Log.d(TAG, "onReceivePassThroughMessage() execute ..." + message.getContent());
    }

    /**
     * 用来接收服务器向客户端发送的通知消息，
     * 这个回调方法会在通知消息到达时触发。 NOTIFICATION：接收到的消息是通知栏消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        Log.d(TAG, "onNotificationMessageArrived() execute ...");

        if (message == null || TextUtils.isEmpty(message.getContent())) {
            Log.d(TAG, "onNotificationMessageArrived() execute MiPushMessage 或者其 content 为null");
            return;
        }

        Log.d(TAG, "onNotificationMessageArrived() execute execute ..." + message.getContent());

    }

    /**
     * 用来接收服务器向客户端发送的通知消息，
     * 这个回调方法是用户手动点击通知时触发的。 NOTIFICATION：接收到的消息是通知栏消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageClicked() execute ...");

        if (message == null || TextUtils.isEmpty(message.getContent())) {
            Log.e(TAG, "onNotificationMessageClicked() execute MiPushMessage 或者其 content 为null");
            return;
        }

        Log.d(TAG, "onNotificationMessageClicked() execute execute ..." + message.getContent());

        // Only a click routes the content onward; arrival alone never triggers handling.
        disposePushMessage(context, message.getContent());
    }

    /**
     * 会向开发者返回注册命令的执行结果。
     * 注册成功时保存regId并上报给服务器。
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        Log.d(TAG, "onCommandResult() execute ...");

        if (commandMessage == null) {
            Log.e(TAG, "onCommandResult() 的 MiPushCommandMessage 为null");
            return;
        }

        final String command = commandMessage.getCommand();
        final List<String> arguments = commandMessage.getCommandArguments();

        // MiPushClient 成功注册小米推送之后触发的
        if ("register".equals(command) && commandMessage.getResultCode() == 0L) {

            // Reached only when the command is register and the result code is 0; the first
            // command argument is read as the regId.
            final String regID = arguments.get(0);           // 第一个参数是regId的值

            // Slot 3 matches the byte 3 passed to updateToken below, so the stored id and the
            // reported id use the same key and must change together.
            UserSpManager.getInstance(context).setPushId(3, regID);
            Log.i(TAG, "onCommandResult 返回小米推送设备号： "+ regID);

            // 向服务器发起更换TOKEN的请求
            new PushModel().updateToken((byte) 3, regID, null);
        }
    }

    /**
     * Registration is acted on in onCommandResult; this callback only logs.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        Log.d(TAG, "onReceiveRegisterResult() execute ...");

    }


    /**
     * Single hand-off point from this receiver to PushMessageManager, used only by the click
     * callback.
     */
    private void disposePushMessage(Context context, String content) {
        Log.d(TAG, "disposePushMessage ..." + content);
        PushMessageManager.getInstance().handleMessageDetail(context, content);
    }
}
