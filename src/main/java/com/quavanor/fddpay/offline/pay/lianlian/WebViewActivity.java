/*
 * Shows the LianLian H5 payment page for an FddOrder in a WebView and reports success when the
 * screen closes. afterViews builds a GET URL from the gateway path plus the parameters OfflinePay
 * returns for the order, then loads it. The WebViewClient records each finished page in lastUrl.
 * That value decides whether a new navigation or the back key closes the screen, and whether
 * onDestroy broadcasts a successful FddPayResult. The WebView is paused, resumed, stopped and
 * destroyed along with the activity.
 */
package com.quavanor.fddpay.offline.pay.lianlian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quavanor.fddpay.common.FddLog;
import com.quavanor.fddpay.common.activity.FddBaseTitleBarActivity;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.network.api.Api;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.CompatUtils;
import com.quavanor.fddpay.offline.OfflinePay;
import com.quavanor.fddpay.offline.R;

import java.net.URLEncoder;
import java.util.Map;

public class WebViewActivity extends FddBaseTitleBarActivity {

    private static final String TAG = "WebViewActivity";
    private WebView    mWebView;
    private FddOrder mFddOrder;
    private ProgressBar mProgressBar;
    private String lastUrl;

    public static void toHere(Activity activity, FddOrder fddOrder){
        Intent intent = new Intent(activity,WebViewActivity.class);
        intent.putExtra(FddOrder.TAG,fddOrder);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_webview;
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        mFddOrder = (FddOrder)getExtras(FddOrder.TAG);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mWebView = (WebView)findViewById(R.id.webview);
        mProgressBar = (ProgressBar)findViewById(R.id.pb);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setCenterTitle(R.string.txt_pay_ll_web);
        configWebView();
        // The parameter map is requested once for the log line and again for the load. The logged
        // URL matches the loaded one only if reqLlH5PaymentParams returns the same values both
        // times.
        FddLog.d(TAG, getParamStr(Api.BASE_URL + "/payservice/payGateway.htm", OfflinePay.getInstance().reqLlH5PaymentParams(mFddOrder)));
        mWebView.loadUrl(getParamStr(Api.BASE_URL + "/payservice/payGateway.htm", OfflinePay.getInstance().reqLlH5PaymentParams(mFddOrder)));
    }

    /**
     * Appends "?" and then key=value pairs with each value URL-encoded and keys left as given, all
     * in map iteration order. Cutting the last character removes the final "&", or the "?" when
     * the map is empty. For example, {a=1, b=x y} gives path?a=1&b=x+y, and {} gives just the
     * path. Every value must be non-null, since toString is called on it.
     */
    public String getParamStr(String path,  Map<String, Object> paramMap) {

        StringBuilder str = new StringBuilder();
        str.append(path);
        str.append("?");
        //遍历map
        for(String key:paramMap.keySet()){
            str.append(key);
            str.append("=");
            str.append(URLEncoder.encode(paramMap.get(key).toString()));
            str.append("&");

        }
        return str.toString().substring(0,str.toString().length()-1);
    }


    private void configWebView(){
        //设置是否支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setCacheMode(2);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setBackgroundColor(CompatUtils.getColor(getActivity(),R.color.bgColor));
        // Drives the progress bar from the page's load progress.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgressValue(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // If a new load starts while the last finished page was the success page, the
                // screen closes, and onDestroy then sends the success result.
                if (lastUrl != null && lastUrl.contains("wap.lianlianpay.com/http/success.html")) {
                    finish(); // 这里表示支付成功执行销毁
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only pages that finish loading are recorded here. onPageStarted, onKeyDown and
                // onDestroy all test this value.
                lastUrl = url;
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWebView.stopLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // 最后停留在支付成功页或回调地址时，广播支付成功结果
        if (lastUrl != null && (lastUrl.contains("wap.lianlianpay.com/http/success.html") || lastUrl.contains("callback.htm"))) {
            FddPayResult payResult = new FddPayResult();
            payResult.code = 1;
            payResult.payChannel = "7";
            payResult.msg  = "支付成功";
            BroadcastController.sendPayResult(WebViewActivity.this, payResult);
        }

        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history, except on the success page, where it finishes the screen
        // instead. With no history left, the default back handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (lastUrl != null && lastUrl.contains("wap.lianlianpay.com/http/success.html")) {
                finish();
                return super.onKeyDown(keyCode, event);
            }
            mWebView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setProgressValue(int newProgress) {
        mProgressBar.setProgress(newProgress);
        // At 100 the bar is hidden and reset to 0, so the next load starts from empty.
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setProgress(0);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
