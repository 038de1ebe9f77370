/*
 * Adds page-scoped events: onEventInPage tags an event with a pageId next to the default user
 * arguments, and the public map-taking onEvent merges defaults under the caller's arguments before
 * the base class prefixes and reports them.
 */
package com.quavanor.mobile.analytics;

import android.content.Context;

import java.util.Map;

/**
 * description:包含日志上报
 */

public class FddAnalyticsWithEventPageId extends FddAnalyticsWithArgs {

    public FddAnalyticsWithEventPageId(Context context, String platformNum, String deviceId, Long brokerId) {
        super(context, platformNum, deviceId, brokerId);
    }

    /**
     * 功能：描述页面点击事件
     *
     * @param event      id
     * @param pageId     对应页面pageid
     */
    public void onEventInPage(String event, String pageId) {
        // Passing null args means only the defaults and pageId are sent.
        onEventInPage(event, pageId, null);
    }

    public void onEventInPage(String event, String pageId, Map<String, String> args) {
        Map<String, String> params = buildDefaultArgs();
        // Caller args are merged after pageId, so an args entry named pageId replaces it.
        params.put("pageId", pageId);
        if (args != null) {
            params.putAll(args);
        }
        onEvent(event, params);
    }

    /**
     * 提交点击事件
     *
     * @param event 事件
     * @param args  参数
     */
    @Override
    public void onEvent(String event, Map<String, String> args) {
        Map<String, String> params = buildDefaultArgs();
        // args must be non-null here, unlike in onEventInPage; caller keys override defaults of
        // the same name.
        params.putAll(args);
        super.onEvent(event, params);
    }

}
