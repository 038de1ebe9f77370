/*
 * Hooks page-load and history events of the BridgeWebView it was built for and forwards them to
 * that view.
 */
package com.prinonia.web.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Puts the bridge's script into each loaded page and reports history updates to the web view's
 * listener; subclasses add their own page handling and call super.
 */
public class BridgeWebViewClient extends WebViewClient {

	private final BridgeWebView webView;

	public BridgeWebViewClient(BridgeWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Injection comes after super. A page that finishes more than once gets a repeat
		// injection, which the script ignores.
		webView.injectBridge();
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		webView.onVisitedHistoryUpdated();
	}
}
