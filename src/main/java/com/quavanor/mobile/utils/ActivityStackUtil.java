/*
 * Tracks live activities in creation order through application lifecycle callbacks, and counts how
 * many are started but not stopped. The singleton registers itself on the first getInstance call,
 * so only activities created or started after that call are seen. The top activity is the last
 * created one that has not yet been destroyed, and foreground checks rest on the started count.
 */
package com.quavanor.mobile.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavanor.mobile.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 在application里记录Activity状态
 */
public class ActivityStackUtil implements Application.ActivityLifecycleCallbacks {

    private static ActivityStackUtil instance;

    /**
     * Kept in creation order; an activity leaves the list only when it is destroyed.
     */
    private List<Activity> stack = new ArrayList<>();
    private int foregroundActivityNum = 0;

    public static ActivityStackUtil getInstance() {
        if (instance == null) {
            instance = new ActivityStackUtil();
            BaseApplication.getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        stack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each start is paired with a stop in onActivityStopped, so the count falls back to zero
        // once every tracked activity is stopped.
        foregroundActivityNum++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundActivityNum--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
    }

    /** 获取当前前台Activity */
    public Activity getTopActivity() {
        if (stack != null && stack.size() > 0) {
            // This is the most recently created activity still alive, not necessarily the most
            // recently resumed one.
            return stack.get(stack.size() - 1);
        }
        return null;
    }

    /** 有已启动未停止的Activity即视为前台 */
    public Boolean isAppOnForeground() {
        return foregroundActivityNum > 0;
    }

    public boolean isForeground(Activity activity) {
        // Returns false for null and for any activity other than the last created live one.
        return activity != null && activity.equals(getTopActivity());
    }

}
