package com.quavanor.mobile.jsbridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.dialog.ChooseItemDialog;
import com.quavanor.mobile.event.H5RefreshNativePage;
import com.quavanor.mobile.event.H5SaveRefresh;
import com.quavanor.mobile.event.KeyValue;
import com.quavanor.mobile.event.ManageSubTableRefresh;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper;
import com.prinonia.web.jsbridge.BridgeWebView;
import com.prinonia.web.jsbridge.BridgeWebViewClient;
import com.prinonia.web.jsbridge.ConfigWebView;
import com.elroro.hydrofoil.Hydrofoil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class DdxfConfigWebView extends ConfigWebView {

    /**
     * Host screen, used to start pickers and activities and to post UI work and toasts; the
     * constructor requires it.
     */
    public BaseActivity activity;
    BridgeWebView bridgeWebView;
    public TitleBar mTitleBar;
    public ProgressBar mProgress;
    /**
     * Pending single-file callback from the openFileChooser overloads; it is answered with null by
     * cancelFilePathCallback.
     */
    public ValueCallback<Uri> uploadFile;
    /**
     * Pending multi-file callback from onShowFileChooser; cancelFilePathCallback answers it before
     * uploadFile.
     */
    public ValueCallback<Uri[]> uploadFiles;

    /**
     * Created on the first map request with more than one app and reused afterwards; its items and
     * listener are replaced on every call.
     */
    private ChooseItemDialog mChooseSortItemDialog = null;
    /**
     * While this is empty, the page's own title is copied into mTitleBar by onReceivedTitle.
     */
    String title;

    /**
     * Collects identity and device data from the activity right away, so the activity must already
     * be usable when this runs. The stored user id is used for both the user id and the UUId
     * fields.
     */
    public DdxfConfigWebView(BridgeWebView webView, BaseActivity activity) {
        super(webView);

        this.bridgeWebView = webView;
        this.activity = activity;

        setUserId("" + UserSpManager.getInstance(activity).getUserId());
        setDeviceId(AndroidUtils.getDeviceId(activity));
        setUUId("" + UserSpManager.getInstance(activity).getUserId());
        setAppChannel("quavanor");
        setAppVersion(com.quavanor.analysis.AndroidUtils.getAppVersion(activity));
        setDeviceName(Build.MODEL);
        setDeviceVersion(com.quavanor.analysis.AndroidUtils.getDeviceVersion(activity));
        setMacAddrOrCellID(com.quavanor.analysis.AndroidUtils.getIp(activity));
        setMacAddrOrCellID(com.quavanor.analysis.AndroidUtils.getMacAddrOrCellID(activity));
        setNetworkOperator(com.quavanor.analysis.AndroidUtils.getNetworkOperator(activity));
        setNetworkType(com.quavanor.analysis.AndroidUtils.getNetworkState(activity));
        setScreenSize(com.quavanor.analysis.AndroidUtils.getScreenSize(activity));
    }

    /**
     * Must run after construction and before loading a page; it appends " fddDdxf/" plus the app
     * version name through the base settingWebView call.
     */
    public void settingWebView() {
        super.settingWebView(" fddDdxf/" + AndroidUtils.getCurrentAppVersionName(activity));

        bridgeWebView.setWebChromeClient(new MyWebChromeClient());
        bridgeWebView.setCustomWebViewClient(new BridgeWebViewClient(bridgeWebView) {

            @Override
            public void doUpdateVisitedHistory(com.tencent.smtt.sdk.WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Zoom support is turned off and then turned back on in a task posted to the UI
                // thread, so it is set again after the page has finished.
                super.onPageFinished(view, url);
                view.getSettings().setSupportZoom(false);
                activity.runOnUiThreadSafety(() -> view.getSettings().setSupportZoom(true));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result from filterUrl means the URL was handled natively and the WebView
                // must not load it.
                if (filterUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Any SSL error cancels the request, so pages with certificate problems never
                // load.
                handler.cancel();
            }
        });
    }

    /**
     * Values of 100 or more hide the bar and reset it to 0, so the next load starts from an empty
     * bar. Any lower value, such as 35, shows the bar at that position.
     */
    private void setProgressValue(int newProgress) {
        mProgress.setProgress(newProgress);
        if (newProgress >= 100) {
            mProgress.setVisibility(View.GONE);
            mProgress.setProgress(0);
        } else {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
            // The page title is used only when no fixed title is set and a title bar exists.
            if (StringUtils.isNull(title) && mTitleBar != null) {
                mTitleBar.setTitleText(s);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgressValue(newProgress);
        }

        /**
         * The callback is stored on the outer instance so that cancelFilePathCallback can answer
         * it later.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            Log.i("openFileChooser", "openFileChooser 1");
            DdxfConfigWebView.this.uploadFile = uploadFile;
            openFileChooseProcess(acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("openFileChooser", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess("");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("openFileChooser", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess(acceptType);
        }

        /**
         * Returning true tells the WebView that filePathCallback will be answered here. Only the
         * first accepted type decides which picker opens.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("openFileChooser", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                openFileChooseProcess(fileChooserParams.getAcceptTypes()[0]);
            } else {
                openFileChooseProcess("");
            }
            return true;
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty frame filling its parent is returned, so nothing is drawn while a video
            // loads.
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onHideCustomView() {

        }
    }

    private void openFileChooseProcess(String acceptType) {
        if (!StringUtils.isNull(acceptType) && acceptType.startsWith("image")) {
            onClickImageAdd(10);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (StringUtils.isNull(acceptType)) {
                intent.setType("*/*");
            } else {
                intent.setType(acceptType);
            }
            activity.startActivityForResult(Intent.createChooser(intent, "文件选择"), 0);
        }
    }

    /**
     * Does nothing when the activity has no ImagePickerHelper, so no picker opens in that case.
     */
    private void onClickImageAdd(int maxounts) {
        ImagePickerHelper imagePickerHelper = activity.getImagePickerHelper();
        if (imagePickerHelper != null) {
            imagePickerHelper.startMultiChoiceImage(activity, maxounts, true);
        }
    }

    private boolean filterUrl(com.tencent.smtt.sdk.WebView webView, String url) {
        if (url.startsWith("fdd-ddxf://")) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if ("/open_map_navigation".equals(path)) {
                try {
                    // Missing parameters come back as null and are passed on unchanged to
                    // showSortDialog.
                    String lat = uri.getQueryParameter("lat");
                    String lng = uri.getQueryParameter("lng");
                    String endAddress = uri.getQueryParameter("endAddress");
                    showSortDialog(lat, lng, endAddress);
                } catch (Exception e) {
                }

            } else if ("/close_current_page".equals(path)) {
                // The refresh event is posted before finish so that listeners hear it while this
                // page is closing.
                EventBus.getDefault().post(new H5SaveRefresh());
                activity.finish();
            } else if ("/refresh_project_indicator_list".equals(path)) {
                EventBus.getDefault().post(new ManageSubTableRefresh(2));
            } else if ("/refresh_approve_list".equals(path)) {
                EventBus.getDefault().post(new H5RefreshNativePage());
            } else if (uri.getQuery() != null && uri.getQuery().startsWith("url=")) {
                String temp = uri.getQuery().substring(uri.getQuery().indexOf("url=") + 4, uri.getQuery().length());
                ARouterUtils.INSTANCE.filterRouter(activity, temp);
            } else {
                ARouterUtils.INSTANCE.filterRouter(activity, url);
            }
            return true;
        } else if (url.startsWith("flutter://")) {
            Hydrofoil.getInstance().open(activity, url.split("\\?")[0], getUrlParams(url));
            return true;
        } else if (url.startsWith("http:")) {

        } else if (url.startsWith("https:")) {

        }
        // http, https and any unknown scheme are left for the WebView to load.
        return false;
    }

    /**
     * 获取 url 参数
     */
    private Map<String, String> getUrlParams(String route) {
        // LinkedHashMap keeps the query parameters in the order they appear in the URL. A null
        // route gives an empty map.
        Map<String, String> params = new LinkedHashMap<>();
        if (route == null) {
            return params;
        }
        try {
            Uri uri = Uri.parse(route);
            Set<String> names = uri.getQueryParameterNames();
            for (String key : names) {
                // If a parameter throws here, the loop stops, and the map keeps only the entries
                // added before it.
                params.put(key, Objects.requireNonNull(uri.getQueryParameter(key)));
            }
        } catch (Exception ignored) {
        }
        return params;
    }

    /**
     * Checks three map apps in a fixed order and gives each one a value of 1, 2 or 3, which is
     * passed on to openMapApp.
     */
    private void showSortDialog(String lat, String lng, String endAddress) {
        List<KeyValue> keyValues = new ArrayList<>();
        if (AndroidUtils.isInstallByread("com.baidu.BaiduMap")) {
            keyValues.add(new KeyValue("百度地图", 1, true));
        }
        if (AndroidUtils.isInstallByread("com.autonavi.minimap")) {
            keyValues.add(new KeyValue("高德地图", 2, true));
        }
        if (AndroidUtils.isInstallByread("com.tencent.map")) {
            keyValues.add(new KeyValue("腾讯地图", 3, true));
        }
        // With two or more apps installed the user chooses in a dialog, with exactly one it opens
        // at once, and with none a toast is shown.
        if (keyValues.size() > 1) {
            if (mChooseSortItemDialog == null) {
                mChooseSortItemDialog = new ChooseItemDialog();
                mChooseSortItemDialog.setTitle("打开地图选择");
            }
            mChooseSortItemDialog.setKeyValues(keyValues);
            mChooseSortItemDialog.setOnItemClickListener(new ChooseItemDialog.OnDialogItemClickListener() {
                @Override
                public void onItemSelect(@NotNull KeyValue keyValue) {

                    AndroidUtils.openMapApp(activity, lat, lng, endAddress, keyValue.getValue());


                }
            });
            mChooseSortItemDialog.show(activity.getSupportFragmentManager(), "map_loction");

        } else if (keyValues.size() > 0) {
            AndroidUtils.openMapApp(activity, lat, lng, endAddress, keyValues.get(0).getValue());
        } else {
            activity.toShowToast("您的手机未安装地图相关App");
        }
    }

    /**
     * Answering with null tells the WebView that no file was chosen. Only one callback is resolved
     * per call, and it is cleared so it cannot be answered twice.
     */
    public void cancelFilePathCallback() {
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        } else if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
            uploadFile = null;
        }
    }

}
