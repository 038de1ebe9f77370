/*
 * Receives push SDK callbacks; most events are only logged in debug builds. Payload messages are
 * decoded and routed through PushMessageManager. They are shown as a notification only while the
 * app is not in the foreground. A new client id is saved to UserSpManager and reported through
 * PushModel, which covers ids that were not ready when PushProviderImpl.initGetuiPush ran.
 */
package com.evrivo.main.push.getui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrivo.main.push.PushModel;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.utils.ActivityStackUtil;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.PushMessageManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = GeTuiIntentService.class.getSimpleName();

    /**
     * Logs only when AndroidUtils.isDebug returns true; otherwise these callbacks write nothing.
     */
    private void logDebug(String msg) {
        if (AndroidUtils.isDebug(this)) {
            Log.d(TAG, msg);
        }
    }


    @Override
    public void onReceiveServicePid(Context context, int i) {
        this.logDebug("onReceiveServicePid  ----> " + i);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        logDebug("onReceiveServicePid  ----> " + msg.toString());
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // The payload is decoded with the platform default charset. A null payload skips the
            // notification, the broadcast and the event.
            String data = new String(payload);
            logDebug("receiver payload data -- " + data);
            // In the background, post a notification and broadcast with false. In the foreground,
            // skip the notification and broadcast with true. The event post below runs in both
            // cases.
            if (!ActivityStackUtil.getInstance().isAppOnForeground()) {
                PushMessageManager.getInstance().notifyPushMsg(context, data);
                PushMessageManager.getInstance().sendReceivePushBroad(context, data, false);
            } else {
                PushMessageManager.getInstance().sendReceivePushBroad(context, data, true);
            }
            PushMessageManager.getInstance().postPushEvent(data);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        logDebug("onReceiveClientId -> clientid = " + clientid);
        // The clientid argument is only logged. The stored and reported value is re-read from
        // PushManager, and an empty result leaves both untouched.
        String pushId = PushManager.getInstance().getClientid(context);
        if (!TextUtils.isEmpty(pushId)) {
            UserSpManager.getInstance(context).setPushId(1, pushId);
            PushModel pushModel = new PushModel();
            pushModel.updateToken((byte) 1,pushId,null);
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        this.logDebug(String.format("onReceiveOnlineState( online = %s ) execute ...", online));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        this.logDebug("onReceiveCommandResult() execute ...");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        this.logDebug("onNotificationMessageArrived");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        this.logDebug("onNotificationMessageClicked");
    }
}
