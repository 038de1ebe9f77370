/*
 * Shows one share poster as a web page inside a card, with an animated loading view until the page
 * is ready. newInstance stores position and url as arguments, initExtras reads them back,
 * initViews binds the views and starts the loading GIF, and initViewsValue sets up the web view,
 * registers the bridge and loads the url. Each finished page posts a delayed message, and the
 * handler hides the loading view, closes a progress dialog and shows the card unless an error was
 * reported. getPosterBitmap captures the web view only after that reveal and returns null before
 * it.
 */
package com.evrivo.project.mymini;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evrivo.project.R;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.dialog.share.ShareUtils;
import com.quavanor.mobile.fragment.BaseFragment;
import com.quavanor.mobile.jsbridge.UserInfoHandler;
import com.quavanor.mobile.utils.AndroidUtils;
import com.prinonia.web.jsbridge.BridgeHandler;
import com.prinonia.web.jsbridge.BridgeWebView;
import com.prinonia.web.jsbridge.BridgeWebViewClient;
import com.prinonia.web.jsbridge.CallBackFunction;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class SharePosterItemFragment extends BaseFragment {

    /**
     * webView
     */
    BridgeWebView webView;
    CardView cardview;
    LinearLayout loading;
    ImageView ivLoading;
    /**
     * Set true only by the delayed handler after a reveal and set back to false by
     * onReceivedError, and getPosterBitmap checks it before capturing.
     */
    private boolean isLoadFinished = false;
    /**
     * Set when the page load reports an error; the card is then not revealed.
     */
    private boolean isLoadError = false;

    private int position;
    /**
     * Read in initExtras and loaded in initViewsValue, so initExtras must run first.
     */
    private String url;

    /**
     * Puts both values in the arguments Bundle, which Android keeps when it recreates the
     * fragment, and initExtras reads them back under the same keys.
     */
    public static SharePosterItemFragment newInstance(int position, String url) {
        SharePosterItemFragment sharePosterItemFragment = new SharePosterItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("url", url);
        sharePosterItemFragment.setArguments(bundle);
        return sharePosterItemFragment;
    }

    @Override
    public int getViewById() {
        return R.layout.frament_share_project_poster;
    }

    @Override
    public void initViews() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        cardview = (CardView) findViewById(R.id.cardview);
        loading = (LinearLayout) findViewById(R.id.loading);
        ivLoading = (ImageView) findViewById(R.id.ivLoading);
        // DiskCacheStrategy.ALL keeps the GIF in Glide's disk cache, so later poster pages reuse
        // it.
        Glide.with(getContext())
                .asGif()
                .load(com.quavanor.mobile.R.mipmap.fdd_base_loading)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivLoading);
    }

    //加载完成后隐藏loading并显示海报
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Runs for the what 100 message that onPageFinished sends 2000 ms after a page ends,
            // and onDestroy removes pending ones so the views are not touched after teardown.
            try {
                // The loading view is hidden even if the load failed, so the user is not left on a
                // spinner.
                loading.setVisibility(View.GONE);
                // If the host activity has a progress dialog showing, the activity closes it, and
                // otherwise the fragment closes its own progress message.
                if (getActivity() != null && ((SharePosterNewActivity) getActivity()).progressDialog != null && ((SharePosterNewActivity) getActivity()).progressDialog.isShowing()) {
                    ((SharePosterNewActivity) getActivity()).toCloseProgressMsg();
                } else {
                    toCloseProgressMsg();
                }
                // The card is revealed, and capture allowed, only when the view has been bound
                // and the load did not fail.
                if (cardview != null && !isLoadError) {
                    cardview.setVisibility(View.VISIBLE);
                    isLoadFinished = true;
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void initViewsValue() {
        WebSettings settings = webView.getSettings();
        // 最基本的设置
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);// 不具体加载前 先缩小

        settings.setUseWideViewPort(true);
        // Adds the app version, device id and user id to the user agent, so the loaded page can
        // tell which app and user is calling.
        settings.setUserAgentString(settings.getUserAgentString() + " fddDdxf/" + AndroidUtils.getCurrentAppVersionName(getActivity()) + " DeviceId/" + AndroidUtils.getDeviceId(getActivity())+" UserId/"+ UserSpManager.getInstance(getActivity()).getUserId());
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);//不使用内置缩放控件
        settings.setGeolocationEnabled(true);// 启用地理定位
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setSaveFormData(true);// 保存表单数据
        settings.setSavePassword(true);// 保存密码
        settings.setLoadsImagesAutomatically(true); // 加载图片
        settings.setBlockNetworkImage(false); // 网络图片
        settings.setBlockNetworkLoads(false);// 网络加载
        settings.setAppCacheEnabled(true); // 启用缓存
        settings.setNeedInitialFocus(true);// 当 webview 调用 requestFocus时为webview设置节点
        settings.setDatabaseEnabled(true);// 开启 database storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(true); // Default is true.
            settings.setEnableSmoothTransition(true);//平滑过渡
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);//不允许file协议下的JS访问其他文件
            settings.setAllowUniversalAccessFromFileURLs(false);//不允许跨越文件权限
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不走缓存直接网络加载
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        //缩放
        settings.setSupportZoom(true);//设置是否应该支持使用其屏幕缩放控件和手势缩放
        // Later settings overwrite earlier ones: built-in zoom ends up on even though it was set
        // off above.
        settings.setBuiltInZoomControls(true);//设置是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用的
        settings.setUseWideViewPort(true);
        // This also overwrites the earlier true, so in the end media plays without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setCustomWebViewClient(new BridgeWebViewClient(webView){
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Marks the failure so the pending handler message will not show the card. Nothing
                // in this class clears the flag, so a later successful page in this fragment stays
                // hidden as well.
                isLoadError = true;
                isLoadFinished = false;
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setSupportZoom(false);
                runOnUiThreadSafety(new Runnable() {
                    @Override
                    public void run() {
                        view.getSettings().setSupportZoom(true);
                    }
                });
                // The card is revealed 2000 ms after the page finishes, not at once, and every
                // finished page, redirects included, queues one more message.
                handler.sendEmptyMessageDelayed(100,2000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
                // Every SSL error cancels the load, and the page is never shown over a certificate
                // problem.
                sslErrorHandler.cancel();
            }

        });
        // The bridge handlers are registered before loadUrl, so calls the page makes while loading
        // find them.
        initJsBridge();
        webView.loadUrl(url);
    }

    //初始化JsBridge
    private void initJsBridge() {
        // Bridge messages with no registered handler name are accepted and ignored, without
        // calling back.
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        // Gives the page user information through the bridge under the name user.
        webView.registerHandler("user", new UserInfoHandler());
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(100);
        super.onDestroy();
    }

    @Override
    public void initExtras() {
        // Assumes getArguments() is non-null, which holds when the fragment is created through
        // newInstance.
        position = getArguments().getInt("position");
        url = getArguments().getString("url");
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d("Webview", "onShowFileChooser + 5.0");
            return true;
        }


        //以下三个方法对应不同系统版本的文件选择回调
        // For Android  >= 3.0
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            // Like the other openFileChooser variants, this only logs and passes no file back to
            // the page.
            Log.d("Webview", "openFileChooser + 3.0+");
        }

        //For Android  >= 4.1
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.d("Webview", "openFileChooser + 4.1");
        }

        // For Android >= 3.0
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.d("Webview", "openFileChooser + 3.0");
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * Progress is ignored: only onPageFinished and onReceivedError drive the loading view.
         */
        @Override
        public void onProgressChanged(WebView webView, int process) {
        }

        @Override
        public void onReceivedTitle(WebView webView, String text) {
        }


        @Override
        public void onHideCustomView() {
        }

        @Override
        public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
        }
    }

    /**
     * Returns null until the delayed reveal has succeeded, or after any error, so callers must
     * handle null. ShareUtils does the capture of the web view's content.
     */
    public Bitmap getPosterBitmap() {
        if (isLoadFinished) {
            return ShareUtils.captureWebView(webView);
        }
        return null;
    }
}
