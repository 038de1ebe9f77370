/*
 * Registers the app with the push SDK and reports the resulting client id. initPush is reached
 * through ARouter at the route path. It records os type 1, registers a push activity, an intent
 * service and a push service, and then turns push on. The client id may not be known yet at that
 * point, so GeTuiIntentService.onReceiveClientId also stores and reports it, using the same key 1.
 */
package com.evrivo.main.push;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrivo.main.push.getui.DynamicPushActivity;
import com.evrivo.main.push.getui.GeTuiIntentService;
import com.evrivo.main.push.getui.GeTuiPushServie;
import com.quavanor.mobile.app.UserSpManager;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Method;

@Route(path = "/common/page/provider_push")
public class PushProviderImpl implements PushProvider {

    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    private static final String TAG = "PushProviderImpl";

    @Override
    public void init(Context context) {

    }


    @Override
    public void initPush(Activity context) {
        UserSpManager.getInstance(context).setOsType(1);
        initGetuiPush(context);
    }


    private void initXiaomiPush(Context context) {
    }

    /**
     * 注册个推push
     */
    private void initGetuiPush(Context context) {
        // 通过反射调用 SDK 的隐藏方法注册动态推送 Activity
        try {
            // The method is looked up by name and invoked reflectively. Any Throwable is caught
            // and printed, so the registration steps below still run if the lookup or the call
            // fails.
            Method registerPushActivity = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            registerPushActivity.setAccessible(true);
            registerPushActivity.invoke(PushManager.getInstance(), context, DynamicPushActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GeTuiIntentService.class);

        PushManager.getInstance().initialize(context.getApplicationContext(), GeTuiPushServie.class);


        // This can be empty on first start; then nothing is stored or sent here.
        String clientid = PushManager.getInstance().getClientid(context);
        if (!TextUtils.isEmpty(clientid)) {
            UserSpManager.getInstance(context.getApplicationContext()).setPushId(1, clientid);
            Log.e("PushProviderImpl", "getui-" + clientid);
            new PushModel().updateToken((byte) 1, clientid, null);
        }
        PushManager.getInstance().turnOnPush(context.getApplicationContext());
    }

    /**
     * 注销
     */
    @Override
    public void unregister(Context context) {
        unregisterGetuiPush(context);
    }

    private void unregisterGetuiPush(Context context) {
    }

    private void unregisterXiaomiPush(Context context) {
    }
}
