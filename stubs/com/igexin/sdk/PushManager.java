// Stand-in for the Getui push SDK: registers the app's intent service, gives the device a client id, and delivers
// payloads to the service as the push service would: a run or test calls PushManager.deliverPayload(context, bytes).
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "stub_getui_push";

    private Class<? extends GTIntentService> mIntentService;
    private Context mContext;
    private boolean mPushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        mIntentService = service;
    }

    /** Kept for the app, which registers its dynamic push page through reflection; the stand-in opens no page. */
    private void registerPushActivity(Context context, Class<?> activity) {
    }

    /**
     * Starts the service: the device gets a client id on its first start (kept across starts), and on the next
     * main-loop turn the intent service hears the service's pid, the client id and that it is online.
     */
    public void initialize(Context context, Class<?> userPushService) {
        // userPushService is never used here; the Getui SDK runs that class as its push service,
        // while this one only calls the registered intent service.
        mContext = context.getApplicationContext();
        mPushOn = true;
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("cid", null) == null) {
            prefs.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service = createService();
            if (service == null) return;
            service.onReceiveServicePid(mContext, Process.myPid());
            service.onReceiveClientId(mContext, getClientid(mContext));
            service.onReceiveOnlineState(mContext, true);
        });
    }

    /** The client id, or "" before the first initialize. */
    public String getClientid(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", "");
    }

    public boolean turnOnPush(Context context) {
        mPushOn = true;
        return true;
    }

    /**
     * Delivers a pass-through payload to the registered intent service, as the push service does when a message
     * arrives; false when push is not initialized, is off or has no intent service.
     */
    public static boolean deliverPayload(Context context, byte[] payload) {
        GTIntentService service = INSTANCE.mPushOn ? INSTANCE.createService() : null;
        if (service == null) return false;
        service.onReceiveMessageData(context.getApplicationContext(), new GTTransmitMessage(payload));
        return true;
    }

    private GTIntentService createService() {
        if (mIntentService == null || mContext == null) return null;
        try {
            GTIntentService service = mIntentService.getDeclaredConstructor().newInstance();
            service.attach(mContext);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
