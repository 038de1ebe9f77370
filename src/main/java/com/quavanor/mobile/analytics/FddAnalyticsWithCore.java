/*
 * Base analytics wrapper that forwards events and lifecycle calls to StatisticUtil, prefixing
 * every event id so the app's events share one namespace. Subclasses add parameters by overriding
 * buildDefaultArgs, which here returns an empty map. onPause and onResume cast the held context to
 * Activity, so they need an instance built from an Activity; the page start and end hooks do
 * nothing.
 */
package com.quavanor.mobile.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计封装：
 * 功能：
 * 1、用户信息对接到统计中
 * 2、解决事件添加前缀问题
 */
public class FddAnalyticsWithCore {

    public static final String ARG_MODULE = "module";

    public static final String MODULE_HOME = "order_system";

    private static final String PREFIX_ANALYSIS = "ddxf_";

    protected Context context;

    /**
     * 构造函数
     * @param context
     */
    public FddAnalyticsWithCore(Context context) {
        this.context = context;
    }

    protected HashMap<String, String> buildDefaultArgs() {
        return new HashMap<>();
    }

    public void onEvent(String event) {
        StatisticUtil.onEvent(context, convertUm2Fdd(event));
    }

    protected void onPageStart(String pageName) {

    }

    public void onPageStart(Activity activity) {
    }

    public void onPageEnd(Activity activity) {
    }

    public void onCreate() {
        StatisticUtil.onCreate();
    }

    public void onPause() {
        StatisticUtil.onPause((Activity) context);
    }

    public void onResume() {
        StatisticUtil.onResume((Activity) context);
    }

    public void onDestroy() {
        StatisticUtil.onDestroy();
    }

    public void setDebugMode() {
        StatisticUtil.setDebugMode(true);
    }

    private String convertUm2Fdd(String event) {
        // The prefix is prepended unchanged, so login is reported as ddxf_login.
        return TextUtils.concat(PREFIX_ANALYSIS, event).toString();
    }

    protected void onEvent(String event, Map<String, String> args) {
        // Subclasses override this to merge their defaults; the base version reports args exactly
        // as given.
        StatisticUtil.onEvent(context, convertUm2Fdd(event), args);
    }
}
