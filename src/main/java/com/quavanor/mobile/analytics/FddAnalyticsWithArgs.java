/*
 * Adds user context to events: buildDefaultArgs fills a fresh map with the logged-in user id and,
 * when exactly one organisation is configured, a branch id. The one-argument onEvent sends that
 * map through the map-taking overload, so these parameters travel with every plain event.
 */
package com.quavanor.mobile.analytics;

import android.content.Context;

import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;

import java.util.HashMap;

/**
 * 友盟统计封装：
 * 功能：
 * 1、用户信息对接到统计中
 */
public class FddAnalyticsWithArgs extends FddAnalyticsWithCore {

    public static final String ARG_PLATFORM_NUM = "platformNum";
    public static final String ARG_DEVICE_ID = "deviceId";
    public static final String ARG_BROKER_ID = "user_id";
    public static final String ARG_TIME = "time";
    protected String platformNum;
    protected String deviceId;
    protected Long brokerId;

    /**
     * 构造函数
     *
     * @param context
     * @param platformNum  平台号：中介、分行
     * @param deviceId     手机的唯一标示
     * @param brokerId     登录的用户
     */
    public FddAnalyticsWithArgs(Context context, String platformNum, String deviceId, Long brokerId) {
        super(context);
        this.platformNum = platformNum;
        this.deviceId = deviceId;
        this.brokerId = brokerId;
    }

    public FddAnalyticsWithArgs(Context context) {
        super(context);
    }

    @Override
    protected HashMap<String, String> buildDefaultArgs() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ARG_BROKER_ID, UserSpManager.getInstance(context).getUserId() + "");
        // With zero or several organisations no branch_id is sent, as no single branch applies.
        if (ConfigData.getInstance().getOrgModelList().size() == 1) {
            params.put("branch_id", ConfigData.getInstance().getOrgModelList().get(0).getOrgId() + "");
        }
        return params;
    }

    @Override
    public void onEvent(String event) {
        // Dispatch is virtual; in FddAnalyticsWithEventPageId the map overload builds the defaults
        // again and merges these on top.
        onEvent(event, buildDefaultArgs());
    }

}
