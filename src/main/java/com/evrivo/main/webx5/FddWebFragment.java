/*
 * Hosts a web page in a BridgeWebView inside a fragment, loading the "url" argument and exposing
 * native handlers named "user" and "jsInvokeNative" to the page's JavaScript. initExtras reads the
 * arguments, initViews finds the views and resolves which title bar to drive, and initViewsValue
 * then configures the web view with the progress bar and that title bar, registers the bridge
 * handlers and loads the page. The title bar is either the fragment's own bar or the hosting
 * activity's bar, and its right button is wired to call a JavaScript handler. The X5 init, value
 * and history callbacks are all empty.
 */
package com.evrivo.main.webx5;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.mobile.fragment.BaseFragment;
import com.quavanor.mobile.jsbridge.DdxfConfigWebView;
import com.quavanor.mobile.jsbridge.InitJsInvokeNativeHandler;
import com.quavanor.mobile.jsbridge.UserInfoHandler;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.TitleBar;
import com.prinonia.web.jsbridge.BridgeHandler;
import com.prinonia.web.jsbridge.BridgeWebView;
import com.prinonia.web.jsbridge.CallBackFunction;
import com.prinonia.web.jsbridge.entity.BridgeData;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

@Route(path = "/common/page/webview_fragment")
public class FddWebFragment extends BaseFragment implements
        QbSdk.PreInitCallback, ValueCallback<String>, BridgeWebView.CustomizeDoUpdateVisitedHistoryInterface {

    protected String mUrl = null;
    protected boolean isShowFragmentTitleBar =false;

    protected BridgeWebView bridgeWebView;
    private ProgressBar mProgress;
    private TitleBar mFragmentTitleBar;//自己的title
    private TitleBar mTitleBar;//外部activity的title
    private BridgeData mTitleBarData;
    private DdxfConfigWebView mDdxfConfigWebView;
    private InitJsInvokeNativeHandler mInitJsInvokeNativeHandler;

    @Override
    public int getViewById() {
        return R.layout.fragment_webview;
    }


    @Override
    public void initViews() {
        ARouter.getInstance().inject(this);

        bridgeWebView = (BridgeWebView) findViewById(R.id.bridgeWebView);
        // Registers this fragment for visited-history updates, which
        // customizeDoUpdateVisitedHistory receives and ignores.
        bridgeWebView.setVisitedHistoryInterface(this);
        mProgress = (ProgressBar) findViewById(R.id.activity_web_progress);
        updateTitleRight();
    }

    @Override
    public void initViewsValue() {
        // Relies on bridgeWebView, mProgress and mTitleBar set during initViews, so it must run
        // after initViews.
        mDdxfConfigWebView = new DdxfConfigWebView(bridgeWebView, (BaseActivity) getActivity());
        mDdxfConfigWebView.mProgress = mProgress;
        mDdxfConfigWebView.mTitleBar = mTitleBar;
        mDdxfConfigWebView.settingWebView();
        // Handlers are registered before loadUrl so they exist when the page starts running; an
        // empty or missing URL leaves the view blank.
        initJsBridge();
        //去加载数据
        if (!TextUtils.isEmpty(mUrl)) {
            bridgeWebView.loadUrl(mUrl);
        }
    }

    private void getTitleBar() {
        mFragmentTitleBar = (TitleBar) getViewById(R.id.title_bar);
        // The fragment's own bar wins when the "fragmentTitleBar" argument is true. Otherwise the
        // activity's bar is adopted only while mTitleBar is still null, and the fragment's own bar
        // is hidden.
        if (isShowFragmentTitleBar && mFragmentTitleBar != null) {
            mTitleBar = mFragmentTitleBar;
            mFragmentTitleBar.setVisibility(View.VISIBLE);
        } else if (mTitleBar == null && getActivity() != null && getActivity() instanceof BaseTitleBarActivity) {
            mTitleBar = ((BaseTitleBarActivity) getActivity()).getTitleBar();
            mFragmentTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-running the update on each visibility change lets the currently visible fragment take
        // over a title bar that the activity may share with other fragments.
        updateTitleRight();
    }

    private void updateTitleRight() {
        getTitleBar();
        // Only a visible fragment touches the bar. With no mTitleBarData the right item is hidden;
        // an icon font takes priority over plain text.
        if (getUserVisibleHint() && mTitleBar != null) {
            if (mTitleBarData == null) {
                mTitleBar.hideRightTv();
            } else if (!StringUtils.isNull(mTitleBarData.getParams().getIconfont())) {
                mTitleBar.showTextViewIcon(mTitleBar.mTvRight, mTitleBarData.getParams().getIconfont(), 20.0F);
            } else {
                mTitleBar.setRightText(mTitleBarData.getParams().getText());
            }
            mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
                @Override
                public void onClickLeftTv() {
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onClickTitleTv() {

                }

                @Override
                public void onClickRightTv() {
                    // Calls the page's JavaScript handler named by the event string, with empty
                    // data and no callback.
                    if (null != mTitleBarData && null != mTitleBarData.getParams() && !StringUtils.isNull(mTitleBarData.getParams().getEvent())) {
                        bridgeWebView.callHandler(mTitleBarData.getParams().getEvent(), "", (CallBackFunction) null);
                    }
                }

                @Override
                public void onClickRightSecondaryTv() {

                }

                @Override
                public void onClickTitleQueryTv() {

                }
            });
        }
    }

    @Override
    public void initExtras() {
        // Bundle.getBoolean returns false when the key is absent, so the fragment uses the
        // activity's bar by default.
        mUrl = getArguments().getString("url");
        isShowFragmentTitleBar = getArguments().getBoolean("fragmentTitleBar");
    }

    private void initJsBridge() {
        //使用默认的handler
        bridgeWebView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });

        // 用户信息
        bridgeWebView.registerHandler("user", new UserInfoHandler());

        mInitJsInvokeNativeHandler = new InitJsInvokeNativeHandler((BaseActivity) getActivity());
        // The handler keeps the bar reference current at this moment; a later reassignment of
        // mTitleBar does not reach it.
        mInitJsInvokeNativeHandler.mTitleBar = mTitleBar;
        mInitJsInvokeNativeHandler.setBridgeWebView(bridgeWebView);
        bridgeWebView.registerHandler("jsInvokeNative", mInitJsInvokeNativeHandler);
    }

    @Override
    public boolean immersionBarEnabled() {
        // Immersive mode is enabled only when the fragment draws its own title bar.
        return isShowFragmentTitleBar;
    }

    @Override
    public void initEvent() {
    }



    @Override
    public void onViewInitFinished(boolean arg0) {

    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onReceiveValue(String arg0) {
    }

    @Override
    public void customizeDoUpdateVisitedHistory() {

    }
}
