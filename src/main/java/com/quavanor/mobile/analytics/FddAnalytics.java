/*
 * Concrete analytics entry point that adds nothing and passes its four constructor values straight
 * up.
 */
package com.quavanor.mobile.analytics;

import android.content.Context;

/**
 * 友盟统计封装：
 * 功能：
 * 1、用户信息对接到统计中
 * 2、解决事件添加前缀问题
 */
public class FddAnalytics extends FddAnalyticsWithEventPageId {

    public FddAnalytics(Context context, String platformNum, String deviceId, Long brokerId) {
        super(context, platformNum, deviceId, brokerId);

    }
}
