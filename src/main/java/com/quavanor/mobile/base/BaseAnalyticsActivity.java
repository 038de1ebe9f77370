/*
 * Base screen that reports page analytics. It creates an FddAnalytics tracker in initInject,
 * before the base onCreate finishes its work, and forwards start, stop, resume, pause and destroy
 * to it. The previous page name arrives in the lastPage extra that putLastPageToIntent writes, and
 * the current name is taken in onResume. When the window loses focus, both names are sent to
 * StatisticUtil as a page transition.
 */
package com.quavanor.mobile.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ActionMode;

import androidx.annotation.Nullable;

import com.quavanor.mobile.analytics.FddAnalytics;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.utils.AndroidUtils;

import java.util.Map;

/**
 * 如果继承这里，一般传递上一个界面名字过来
 */
public abstract class BaseAnalyticsActivity extends BaseActivity {

    protected static final String KEY_LAST_PAGE = "lastPage";

    protected FddAnalytics fddAnalytics;

    //前一个activity名字
    protected String lastPage;

    //当前activity
    protected String current;

    public String getLastPage() {
        return lastPage;
    }

    /**
     * 当前activity class.
     *
     * @return
     */
    public String getCurrent() {
        return current;
    }

    /**
     * The name of current page, depend on app's strategy, this can be the activity's simple name,
     * action or url, etc.
     *
     * @param activity
     * @return
     */
    protected String getPageName(Activity activity) {
        return activity.getClass().getSimpleName();
    }


    @Override
    protected void initInject() {
        // Runs from BaseActivity.onCreate before super.onCreate, so every later lifecycle hook
        // here can rely on fddAnalytics being set.
        fddAnalytics = new FddAnalytics(this, AndroidUtils.getPlatformNum(), AndroidUtils.getDeviceId(getActivity()), getUserId_2());
        fddAnalytics.onCreate();
    }

    protected void onEvent(String eventName) {
        fddAnalytics.onEvent(eventName);
    }

    protected void onEvent(String eventName, Map<String, String> acc) {
        fddAnalytics.onEvent(eventName, acc);
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();

        // Reads the same key as KEY_LAST_PAGE. Without that extra, lastPage stays null and no
        // transition is reported.
        if (intent != null && intent.hasExtra("lastPage")) {
            lastPage = intent.getStringExtra("lastPage");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subclasses that return true from isAnalysisOnResumeOnPauseSelf report resume and pause
        // themselves. Start, stop and destroy are forwarded either way.
        if (!isAnalysisOnResumeOnPauseSelf()) {
            fddAnalytics.onResume();
        }

        current = getPageName(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!isAnalysisOnResumeOnPauseSelf()) {
            fddAnalytics.onPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        fddAnalytics.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fddAnalytics.onPageEnd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fddAnalytics.onDestroy();
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback cb) {
        return super.onWindowStartingActionMode(cb);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reported only when focus is lost and both names are non-empty, so a screen opened
        // without lastPage never reports.
        if (!hasFocus && !TextUtils.isEmpty(lastPage) && !TextUtils.isEmpty(current)) {

            StatisticUtil.analytics(this, lastPage, current);
        }
    }


    protected static void putLastPageToIntent(Activity actvity, Intent intent) {
        if (actvity == null || intent == null) {
            return;
        }
        // Writes the simple class name, which matches the default getPageName, so both ends of a
        // transition use the same naming.
        intent.putExtra(KEY_LAST_PAGE, actvity.getClass().getSimpleName());
    }

    protected boolean isAnalysisOnResumeOnPauseSelf() {
        return false;
    }

}
