/*
 * Shows one web page in a WebView under a title bar that always reads "帮助" (help). toHere puts url
 * and title into intent extras, initExtras reads them back, initViews finds the views and sets up
 * WebView settings and clients, and initViewsValue loads the URL. The WebView is paused, resumed
 * and stopped with the activity, and the back key walks page history before leaving.
 */
package com.evrivo.main.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evrivo.main.R;
import com.quavanor.mobile.base.BaseTitleBarActivity;

public class WebActivity extends BaseTitleBarActivity {

    public static final String PARAM_URL = "url";
    public static final String PARAM_TITLE = "title";

    WebView mWebView;

    private ProgressBar mProgress;

    /**
     * Null or empty means no page is loaded, since startLoad skips such values.
     */
    protected String mURL = null;

    String shareTitle;

    @Override
    public int getViewById() {
        return R.layout.activity_webview;
    }

    public static void toHere(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.onResume and onPause exist from API 11, hence the version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any load still running when the screen leaves view; coming back does not reload.
        stopLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Intent intent = getIntent();
        shareTitle =  intent.getStringExtra(PARAM_TITLE);
        mURL = intent.getStringExtra(PARAM_URL);
    }

    @Override
    public void initViews() {
        super.initViews();
        mWebView = findViewById(R.id.webview);
        mProgress = findViewById(R.id.webview_progress);
        // Settings and clients are set here so they are in place before startLoad, which
        // initViewsValue calls.
        configureWebSetting();
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        mTitleBar.setTitleText("帮助");
        startLoad(mURL);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back steps through page history first and consumes the key; on the first page it falls
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    protected void startLoad(String url) {
        // TextUtils.isEmpty covers both null and "", so a missing url extra leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void stopLoad(){
        mWebView.stopLoading();
    }

    /**
     * JavaScript, DOM storage and databases are on, caching is off, and file URLs may not read
     * other files or other origins.
     */
    private void configureWebSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setAppCacheEnabled(true);
        settings.setNeedInitialFocus(true);
        settings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(true);
            settings.setEnableSmoothTransition(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden when a load reaches 100, and nothing in this class shows it
                // again for later pages.
                if (newProgress == 100) {
                    mProgress.setProgress(100);
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setProgress(newProgress);
                }
            }
        });

    }

}
