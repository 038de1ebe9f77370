/*
 * Turns push payloads, JSON parsed into PayLoad with Gson, into app actions. Those actions are
 * notifications whose tap opens the main or gesture-verify screen with the payload, an in-app
 * broadcast, EventBus events, and navigation to the page that matches the push type. A single
 * instance is created lazily with double-checked locking. Notification ids and PendingIntent
 * request codes come from one synchronized counter on that instance. handleMessageDetail checks
 * for a redirect URL first and falls back to routing by pushType.
 */
package com.quavanor.mobile.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.ReceiveStatus;
import com.quavanor.mobile.event.NewImWorkOrderEvent;
import com.quavanor.mobile.event.NewPushEvent;
import com.quavanor.mobile.event.ReceiveOrderSuccessEvent;
import com.quavanor.mobile.event.RefreshHomeEvent;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class PushMessageManager {
    private PushMessageManager() {

    }

    private static final String TAG = "PushMessageManager";

    /**
     * Next notification id, handed out by getNotificationId; seeded from the clock so ids differ
     * across process restarts.
     */
    private int notifyId = (int) (System.currentTimeMillis() / 1000);

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushMessageManager sInstance;


    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static PushMessageManager getInstance() {
        if (sInstance == null) {
            synchronized (PushMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new PushMessageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Does nothing for a null payload. A non-empty redirect URL takes precedence over pushType.
     * Types not listed in the switch do nothing.
     */
    public void handleMessageDetail(Context context, PayLoad payLoad) {
        if (payLoad != null) {
            if (!StringUtils.isNull(payLoad.getRedirectUrl())) {
                ARouterUtils.INSTANCE.filterRouter(context, payLoad.getRedirectUrl());
            } else {
                int pushType = payLoad.getPushType();
                switch (pushType) {
                    case 1:
                    case 2:
                    case 8:
                    case 9:
                    case 10:
                        ARouter.getInstance().build("/customer/page/customer_detail")
                                .withString("custMobile", payLoad.getCustMobile())
                                .withInt("houseId", payLoad.getHouseId())
                                .navigation(context);
                        break;
                    case 3:
                    case 4:
                    case 18:
                    case 19:
                    case 23:
                    case 24:
                        // A guideId above 0 opens the guide detail page. Otherwise this falls back
                        // to customer detail, as for types 1 and 2.
                        if (payLoad.getGuideId() > 0) {
                            ARouter.getInstance().build("/customer/page/guide_detail")
                                    .withLong("guideId", payLoad.getGuideId())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/customer/page/customer_detail")
                                    .withString("custMobile", payLoad.getCustMobile())
                                    .withInt("houseId", payLoad.getHouseId())
                                    .navigation(context);
                        }
                        break;
                    case 5://采购单信息
                        ARouter.getInstance().build("/order/page/purchase_list").navigation(context);
                        break;
                    case 6:
                    case 15:
                        ARouter.getInstance().build("/project/page/building_ring_detail")
                                .withString("id", payLoad.getHouseCircleId())
                                .navigation(context);
                        break;
                    case 7:
                        ARouter.getInstance().build("/setting/page/report_setting").navigation(context);
                        break;
                    case 11:
                        // msgId and businessId both get the payload's businessId. isPress is 1
                        // only when the payload has a msg and its isPress is 1; otherwise it is 0.
                        Bundle bundle = new Bundle();
                        bundle.putLong("msgId", payLoad.getBusinessId());
                        bundle.putLong("businessId", payLoad.getBusinessId());
                        bundle.putBoolean("canReview", true);
                        int isPress = payLoad.getMsg() != null && payLoad.getIsPress() == 1 ? 1 : 0;
                        bundle.putInt("isPress", isPress);
                        ARouterUtils.INSTANCE.redirectToPageByProcessType(context, payLoad.getProcessType(), bundle);
                        break;
                    case 12:
                        ARouterUtils.INSTANCE.redirectToPageByProcessType(context, payLoad.getProcessType(), payLoad.getBusinessId());
                        break;
                    case 13:
                        // Nothing happens when marketId is 0 or less.
                        if (payLoad.getMarketId() > 0) {
                            ARouter.getInstance().build("/project/page/plan_extemd_city")
                                    .withInt("marketCityId", payLoad.getMarketCityId())
                                    .withLong("marketId", payLoad.getMarketId())
                                    .navigation(context);
                        }
                        break;
                    case 14:
                        if (payLoad.getRoomId() > 0) {
                            ARouter.getInstance().build("/project/page/live_success")
                                    .withLong("roomId", payLoad.getRoomId())
                                    .navigation(context);
                        }
                        break;
                    case 20:
                    case 21:
                    case 22:
                        // Both marketId and projectId must be above 0; otherwise a toast is shown
                        // and there is no navigation.
                        if (payLoad.getMarketId() > 0 && payLoad.getProjectId() > 0) {
                            ARouterUtils.INSTANCE.redirectToCouponManagerList(payLoad);
                        } else {
                            AndroidUtils.showMsg(context, "数据参数异常");
                        }
                        break;
                    case 25://更新楼盘信息
                        ARouter.getInstance().build("/project/page/update_add_building").navigation(context);
                        break;
                    case 27:
                    case 28:
                    case 29:
                        // Only type 29 is above 28, so it opens tab 1; types 27 and 28 open tab 0.
                        int tabIndex = payLoad.getPushType() > 28 ? 1 : 0;

                        ARouter.getInstance().build("/project/page/sales_center_coupon")
                                .withInt("couponType", payLoad.getCouponType())
                                .withInt("tabIndex", tabIndex)
                                .withLong("projectId", payLoad.getProjectId())
                                .navigation();
                        break;
                    case 31://项目详情
                        ARouter.getInstance().build("/project/page/project_detail")
                                .withInt("projectId", payLoad.getProjectId())
                                .navigation();
                        break;
                    case 32://聊天消息
                        // The main page is requested first and the event is posted right after,
                        // carrying the invite event id and the cloud group id.
                        ARouter.getInstance().build("/common/page/app_main").navigation(context);
                        NewImWorkOrderEvent event = new NewImWorkOrderEvent();
                        event.inviteEventId = payLoad.getInviteEventId();
                        event.cloudGroupId = payLoad.getCloudGroupId();
                        EventBus.getDefault().post(event);
                        break;
                    case 33:
                    case 34:
                        ARouter.getInstance().build("/project/page/project_payback_warning")
                                .withLong("projectId", payLoad.getProjectId())
                                .withInt("type", payLoad.getFactoringFlag())
                                .navigation();
                        break;
                    case 37://跳到城市营销规划通知详情
                        ARouter.getInstance().build("/project/page/city_plan_business_detail")
                                .withLong("businessId", payLoad.getCityOperatePlanId())
                                .navigation();
                        break;
                    case 38://跳到楼盘营销规划通知详情
                        ARouter.getInstance().build("/project/page/project_plan_business")
                                .withLong("businessId", payLoad.getProjectOperatePlanId())
                                .navigation();
                        break;
                    case 42:
                        Bundle bundle1 = new Bundle();
                        bundle1.putLong("businessId", payLoad.getActivityId());
                        bundle1.putBoolean("canReview", false);

                        // The process type is fixed at 36 here rather than taken from the payload,
                        // and canReview is false.
                        ARouterUtils.INSTANCE.redirectToPageByProcessType(context,36, bundle1);
                        break;
                    case 49://跳转礼券管理
                        ARouter.getInstance().build("/project/page/sales_center_coupon")
                                .withInt("couponType", payLoad.getCouponType())
                                .withLong("projectId", payLoad.getProjectId())
                                .withInt("tabIndex", payLoad.getTabIndex())
                                .withInt("tabInnerIndex", payLoad.getTabInnerIndex())
                                .navigation();

                        break;
                }
            }
        }

    }

    /**
     * Parses the JSON and routes it. The try also covers the routing call, so any exception thrown
     * there is logged with the same parse-failure message and swallowed. A null message parses to
     * null, and the null check in the overload ignores it.
     */
    public void handleMessageDetail(Context context, String message) {
        ReceiveStatus receiveStatus = new ReceiveStatus();
        receiveStatus.setSource(2);
        Gson gson = new Gson();
        try {
            PayLoad payLoad = gson.fromJson(message, PayLoad.class);
            handleMessageDetail(context, payLoad);
        } catch (Exception e) {
            Log.e(TAG, "push 解析失败");
        }
    }

    /**
     * Builds a notification from the push JSON, records a statistics event, and posts a
     * NewPushEvent, in that order. A failure at any step skips the steps after it.
     */
    public void notifyPushMsg(Context context, String message) {
        try {
            Log.i(TAG, "收到推送 " + message);
            Gson gson = new Gson();
            PayLoad bean = gson.fromJson(message, PayLoad.class);

            Intent mainIntent = new Intent();
            // CLEAR_TOP closes any activities above an existing instance of the target, so the tap
            // lands on that screen.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //传递  payload 数据
            mainIntent.putExtra("payload", bean);

            boolean pwdOn = UserSpManager.getInstance(context).isGesturePwdOn();
            // When the main screen is not live and a gesture password is on, the tap opens the
            // verify screen first; otherwise it opens the main activity.
            if (BaseApplication.isMainNotLive && pwdOn) {
                mainIntent.setClassName(context, "com.evrivo.main.ui.main.GestureVerifyActivity");
            } else {
                mainIntent.setClassName(context, "com.evrivo.main.ui.main.MainActivity");
            }
            // Request codes that differ give separate PendingIntents, so FLAG_CANCEL_CURRENT does
            // not cancel the intents of earlier notifications.
            PendingIntent mainPendingIntent = PendingIntent.getActivity(context, getNotificationId(), mainIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            // The body comes from aps.alert and is empty when aps is missing. An empty title is
            // replaced by a fixed default in the notify call.
            String msgContent = bean.getAps() != null ? bean.getAps().getAlert() : "";
            Log.i(TAG, "收到推送 " + new Gson().toJson(bean));
            // getNotificationId is called again here, so the notification id differs from the
            // request code above; each call returns a new id.
            AndroidUtils.notify(context, bean, bean.getPushType(), TextUtils.isEmpty(bean.getTitle()) ? "多多新房通知" : bean.getTitle(), msgContent, mainPendingIntent, getNotificationId(), bean.getAps() != null ? bean.getAps().getSound() : "");


            // The raw JSON, not the parsed bean, is sent as the "content" parameter.
            Map<String, String> params = new HashMap<>();
            params.put("content", message);
            StatisticUtil.onEvent(context,"push_content",params);

            NewPushEvent newPushEvent = new NewPushEvent();
            newPushEvent.payLoad = bean;
            EventBus.getDefault().post(newPushEvent);
        } catch (Exception e) {
            // Catches parse errors and also the NullPointerException raised when the message
            // parses to null and bean is then used.
            LogUtils.logException(e);
        }
    }

    /**
     * Sends an in-app broadcast with the push type. The raw message is added only when fullPush is
     * true. Null or empty messages are skipped.
     */
    public void sendReceivePushBroad(Context context, String message, boolean fullPush) {
        if (StringUtils.isNull(message)) {
            return;
        }
        try {
            Gson gson = new Gson();
            PayLoad bean = gson.fromJson(message, PayLoad.class);
            Intent intent = new Intent("com.evrivo.push.reviver");
            // setPackage limits delivery to receivers inside this app's own package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", bean.getPushType());
            if (fullPush) {
                intent.putExtra("message", message);
            }
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Increasing id, unique between calls.
     */
    public synchronized int getNotificationId() {
        // Returns the current value and then advances it. Because the method is synchronized,
        // concurrent callers never get the same value until the int wraps around.
        return notifyId++;
    }

    /**
     * Opens the app's deep-link URI with the message as the pushMsg query value.
     * FLAG_ACTIVITY_NEW_TASK is needed because an activity is started from the application
     * context, not from an activity.
     */
    private void redirectSplashActivity(String message) {
        Context context = BaseApplication.getApplication();
        Uri uri = Uri.parse("fdd-ddws://agent-store?url=ToJumpPush&pushMsg=" + message);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 推送更新 首页和news
     *
     * @param message
     */
    public void postPushEvent(String message) {
        // Empty or null messages are ignored before parsing.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        try {
            Gson gson = new Gson();
            PayLoad payload = gson.fromJson(message, PayLoad.class);
            // Types 2 and 4 post RefreshHomeEvent, type 32 posts ReceiveOrderSuccessEvent, and
            // every other type posts nothing.
            if (payload != null && (payload.getPushType() == 2 ||
                    payload.getPushType() == 4)) {
                RefreshHomeEvent refreshEvent = new RefreshHomeEvent();
                EventBus.getDefault().post(refreshEvent);
            } else if (payload != null && payload.getPushType() == 32) {
                EventBus.getDefault().post(new ReceiveOrderSuccessEvent());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

}
