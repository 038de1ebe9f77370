/*
 * Provides a base Android fragment with a fixed initialisation order, optional EventBus
 * registration, analytics, an immersive status bar and UI helpers for toasts, progress dialogs,
 * the keyboard, navigation and media preview. onCreateView reuses an existing view or inflates
 * getViewById(). onViewCreated then registers with EventBus if enabled, runs initExtras, builds
 * FddAnalytics, and runs initViews, initEvent and initViewsValue in that order. Lifecycle
 * callbacks reach the SimpleImmersionProxy only when immersionBarEnabled returned true at view
 * creation. UI work is routed through AndroidUtils using either the activity or the shared static
 * Handler.
 */
package com.quavanor.mobile.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavanor.media.FddMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.R;
import com.quavanor.mobile.analytics.FddAnalytics;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.mobile.iface.InitInterface;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.InputTools;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.widget.MaterialProgressDialog;
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity;
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewDeleteActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionOwner;
import com.gyf.barlibrary.SimpleImmersionProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements InitInterface, BaseView, SimpleImmersionOwner {

    public static final int REQ_IMG = 0x1001;
    public static final int REQ_CROP = 0x1002;
    /**
     * previewMediaDelete passes this request code, so result handling can match on it.
     */
    public static final int REQ_PREVIEW_DELETE = 0x1003;
    /**
     * The Handler is static and shared by every instance, and is bound to the Looper of the thread
     * that initialises the class; postSafety posts through it.
     */
    protected static Handler mHandler = new Handler();
    protected FddAnalytics fddAnalytics;
    /**
     * Holds the single dialog that toShowProgressMsg reuses or replaces and closeProgressDialog
     * closes.
     */
    protected Dialog progressDialog;
    private View mContentView;
    private ViewGroup container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getView();
        // When the fragment already has a view, it is returned as is and nothing is inflated
        // again.
        if (rootView != null) {
            return rootView;
        }
        // The proxy is created only here, so immersionBarEnabled must already return true when the
        // view is created; the lifecycle forwards below skip a null proxy.
        if (immersionBarEnabled()) {
            mSimpleImmersionProxy = new SimpleImmersionProxy(this);
        }
        return onCreateViewInflate(inflater, container, savedInstanceState);
    }

    protected View onCreateViewInflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from XML are not
        // applied against the container.
        return inflater.inflate(getViewById(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before the init methods run, so subscriber methods are live during
        // initialisation.
        if (isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }
        initExtras();
        // onEvent needs this object, so analytics calls work only after onViewCreated has reached
        // this point; the user id comes from getUserId.
        fddAnalytics = new FddAnalytics(getActivity(), AndroidUtils.getPlatformNum(), AndroidUtils.getDeviceId(getActivity()), getUserId());
        initViews();
        initEvent();
        initViewsValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, using the same isEventBusEnable check.
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 启用EventBus，需要重写此方法返回true。
     */
    protected boolean isEventBusEnable() {
        return false;
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initViewsValue() {

    }

    protected long getUserId() {
        return UserSpManager.getInstance(getActivity()).getUserId();
    }

    /**
     * Returns null before the view exists or after it is destroyed, so getViewById does too.
     */
    public View findViewById(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFail(int code, String errorMsg) {

    }

    public void toShowToast(int resId) {
        toShowToast(getString(resId));
    }

    public void toShowToast(final String msg) {

        // Wrapping in runOnUiThreadSafety lets background threads call this to show a toast.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.showMsg(getActivity(), msg);
            }
        });
    }

    public void runOnUiThreadSafety(Runnable runnable) {
        AndroidUtils.runOnUiThreadSafety(getActivity(), runnable);
    }

    /**
     * Subclasses may return any Dialog type; toShowProgressMsg updates its text through a public
     * setMessage(String), found by reflection when the dialog is not a ProgressDialog.
     */
    protected Dialog getProgressDialog(String msg) {
        MaterialProgressDialog dialog = new MaterialProgressDialog(getActivity());
        dialog.setMessage(msg);
        return dialog;
    }

    public void toCloseProgressMsg() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        });
    }

    protected void closeProgressDialog() {
        AndroidUtils.clossDialog(progressDialog);
    }

    public void toShowProgressMsg(final String msg) {

        postSafety(new Runnable() {
            @Override
            public void run() {
                // A dialog that is already showing only gets its text changed, so repeated calls
                // keep one dialog on screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (progressDialog instanceof ProgressDialog) {
                        ((ProgressDialog) progressDialog).setMessage(msg);
                    } else {
                        try {
                            Method method = progressDialog.getClass().getMethod("setMessage", String.class);
                            method.invoke(progressDialog, msg);
                        } catch (Exception e) {
                            // If the dialog type has no setMessage(String), the failure is logged
                            // and the old text stays.
                            LogUtils.logException(e);
                        }
                    }
                    return;
                }
                // Reached when there is no dialog or it is hidden; the field is replaced by a new
                // dialog from getProgressDialog.
                progressDialog = getProgressDialog(msg);
                progressDialog.show();
            }
        });
    }

    protected void postSafety(Runnable runnable) {
        AndroidUtils.postSafety(mHandler, runnable);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setContentView(int layoutResID) {
        // Inflates with attachToRoot false and only stores the result for getContentView; it does
        // not replace the fragment's own view.
        mContentView = getActivity().getLayoutInflater().inflate(layoutResID, container, false);
    }

    protected void openActivity(Class<? extends BaseActivity> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<? extends BaseActivity> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<? extends BaseActivity> pClass, Bundle pBundle, int pRequestCode) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, pRequestCode);
    }

    /**
     * 在主线程上调用 隐藏虚拟键盘
     */
    protected void toHideKeyboard() {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                // The focused view is read inside the runnable, at the moment it runs on the UI
                // thread.
                InputTools.TimerHideKeyboard(getActivity().getCurrentFocus());
            }
        });
    }

    /**
     * 在当前焦点上显示虚拟键盘
     */
    protected void toShowKeyboard() {
        showKeyboardAtView(getActivity().getCurrentFocus());
    }

    /**
     * The hide call runs only when something has focus, and the toggle runs otherwise, so with no
     * focus this can show the keyboard rather than hide it.
     */
    public void hideKeyboardForCurrentFocus() {
        // 强制隐藏输入法
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } else {
            // 切换输入法显示状态
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public void showKeyboardAtView(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With SHOW_IMPLICIT, the request may be ignored if the user did not explicitly ask for
        // input.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void forceShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles with SHOW_FORCED whatever has focus, so calling it while the keyboard is open
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 判断网络是否健康，若不健康则弹出提示框。
     *
     * @return 若连接成功，则返回true,否则为false
     */
    public boolean toCheckNetwork() {
        // A detached fragment reports no network and shows no toast.
        if (getActivity() == null) return false;

        if (!AndroidUtils.isNetworkValid(getActivity())) {
            toShowToast(R.string.tips_network_connect_failed);
            return false;
        }
        return true;
    }

    public boolean isNetworkValid() {
        return AndroidUtils.isNetworkValid(getActivity());
    }

    /**
     * 网络判断
     */
    public void postNetworkSafety(final Runnable runnable) {
        // When the check fails, a toast is shown and the runnable is dropped, not queued.
        if (toCheckNetwork()) {
            runOnUiThreadSafety(runnable);
        }
    }

    /**
     * 带界面的操作
     */
    public void showToast(final String msg) {
        toShowToast(msg);
    }

    public void showProgressMsg(final String msg) {
        toShowProgressMsg(msg);
    }

    public void closeProgressMsg() {
        toCloseProgressMsg();
    }

    public void showKeyboard() {
        toShowKeyboard();
    }

    public void hideKeyboard() {
        toHideKeyboard();
    }

    public Context getMyContext() {
        return this.getActivity();
    }

    protected void onEvent(String eventId) {
        fddAnalytics.onEvent(eventId);
    }

    protected void onEvent(String eventCid, Map<String, String> kv) {
        fddAnalytics.onEvent(eventCid, kv);
    }

    protected <V extends View> V getViewById(@IdRes int viewId) {
        // The cast is unchecked; a wrong V surfaces as ClassCastException at the caller's
        // assignment.
        return (V) findViewById(viewId);
    }

    public UserSpManager getSpManager() {
        return UserSpManager.getInstance(getActivity().getApplicationContext());
    }

    /**
     * Assigned only in onCreateView, and stays null unless immersionBarEnabled returns true.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = null;

    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 如果 immersionBarEnabled 返回 true 时, 初始化 mSimpleImmersionProxy , 调用 mSimpleImmersionProxy 的对应方法
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onDestroy();
        }
    }

    /**
     * 设置statusBar 颜色
     */
    protected int getStatusBarColor() {
        return -1;
    }

    @Override
    public void initImmersionBar() {
        // Any positive value is passed straight to statusBarColor; the default -1 falls through to
        // the theme branches.
        int statusBarColor = getStatusBarColor();
        if (statusBarColor > 0) {
            ImmersionBar.with(this)
                    .statusBarColor(statusBarColor)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            // With the defaults (color -1 and isAppThemeForceWhite true), this condition is false,
            // so the white bar with dark font below is used; the primary-colour bar appears only
            // when the device lacks dark-font support and the subclass returns false.
            if (!ImmersionBar.isSupportStatusBarDarkFont() && !isAppThemeForceWhite()) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.colorPrimary)
                        .fitsSystemWindows(true)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.cm_white)
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)
                        .init();
            }
        }
    }

    protected boolean isAppThemeForceWhite() {
        return true;
    }

    protected void previewMedia(@NonNull List<ImageMedia> mMediaPaths, int position) {
        // The null check keeps a null list from opening a preview despite the @NonNull annotation.
        if (mMediaPaths == null) {
            return;
        }
        // The list is cast to ArrayList, so callers must pass an ArrayList or get
        // ClassCastException.
        FddMedia.get().preview(getContext(), ImageDataPreviewActivity.class, (ArrayList<ImageMedia>) mMediaPaths, position);
    }

    protected void previewMediaDelete(@NonNull List<ImageMedia> mMediaPaths, int position) {
        if (mMediaPaths == null) {
            return;
        }
        // The context is cast to Activity, and REQ_PREVIEW_DELETE is handed over as the request
        // code.
        FddMedia.get().previewDelete((Activity) getContext(), ImageDataPreviewDeleteActivity.class, (ArrayList<ImageMedia>) mMediaPaths, position, REQ_PREVIEW_DELETE);
    }

    @Override
    public String getPageCode() {
        // Returns the hosting activity's page code when that activity is a BaseView, and null
        // otherwise or when detached.
        if (getActivity() instanceof BaseView){
            return  ((BaseView)getActivity()).getPageCode();
        }
        return null;
    }
}
