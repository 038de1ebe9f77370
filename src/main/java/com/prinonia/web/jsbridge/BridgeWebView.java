/*
 * Holds the native half of the bridge; the page half is a script injected after each load. Page
 * messages arrive as JSON on JsReceiver, move to the main thread and reach handleMessageFromPage,
 * which either settles a pending native callback or runs a handler. Native messages, whether from
 * callHandler or from a reply, go out through dispatchToPage.
 */
package com.prinonia.web.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way message bridge. The page calls
 * window.WebViewJavascriptBridge.callHandler(name, data, callback) and registers its own
 * handlers with registerHandler(name, function(data, responseCallback)); native code does the
 * same with registerHandler and callHandler. Messages are JSON objects with handlerName, data,
 * callbackId or responseId and responseData.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

	/**
	 * JsReceiver is exposed to the page under this name, and the injected script calls
	 * window.__nativeBridge.send, so both must use this constant.
	 */
	private static final String JS_INTERFACE = "__nativeBridge";
	/** The page side of the bridge, put into each page once it has loaded. */
	private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
			+ "var handlers={},callbacks={},uid=0;"
			+ "function send(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
			+ "window.WebViewJavascriptBridge={"
			+ "registerHandler:function(n,h){handlers[n]=h;},"
			+ "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
			+ "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);},"
			+ "send:function(d,cb){this.callHandler(null,d,cb);},"
			+ "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
			+ "if(m.responseId){var cb=callbacks[m.responseId];if(cb){cb(m.responseData);delete callbacks[m.responseId];}return;}"
			+ "var reply=m.callbackId?function(r){send({responseId:m.callbackId,responseData:r});}:function(){};"
			+ "var h=m.handlerName?handlers[m.handlerName]:handlers._default;if(h){h(m.data,reply);}}};"
			+ "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

	/**
	 * Native handlers by name; a later registration under the same name replaces the earlier one.
	 */
	private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
	/**
	 * Callbacks awaiting the page's answer, keyed by callbackId; an entry leaves only when a
	 * matching responseId arrives.
	 */
	private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private BridgeHandler defaultHandler = new DefaultHandler();
	private CustomizeDoUpdateVisitedHistoryInterface visitedHistoryInterface;
	/**
	 * Only grows. The first callback id is java_cb_1_ followed by the current millis.
	 */
	private long uniqueId;

	/**
	 * Told when the page's history changes (a new page or a back step).
	 */
	public interface CustomizeDoUpdateVisitedHistoryInterface {
		void customizeDoUpdateVisitedHistory();
	}

	public BridgeWebView(Context context) {
		super(context);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	private void init() {
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new JsReceiver(), JS_INTERFACE);
		// Without this client, no page gets the bridge script.
		setWebViewClient(new BridgeWebViewClient(this));
	}

	public void setCustomWebViewClient(BridgeWebViewClient client) {
		// A replacement client keeps the bridge only if its onPageFinished reaches
		// BridgeWebViewClient's, which injects the script.
		setWebViewClient(client);
	}

	public void setVisitedHistoryInterface(CustomizeDoUpdateVisitedHistoryInterface listener) {
		visitedHistoryInterface = listener;
	}

	void onVisitedHistoryUpdated() {
		if (visitedHistoryInterface != null) {
			visitedHistoryInterface.customizeDoUpdateVisitedHistory();
		}
	}

	void injectBridge() {
		evaluateJavascript(BRIDGE_JS, null);
	}

	public void setDefaultHandler(BridgeHandler handler) {
		defaultHandler = handler;
	}

	public void registerHandler(String handlerName, BridgeHandler handler) {
		if (handler != null) {
			messageHandlers.put(handlerName, handler);
		}
	}

	public void unregisterHandler(String handlerName) {
		messageHandlers.remove(handlerName);
	}

	@Override
	public void send(String data) {
		send(data, null);
	}

	@Override
	public void send(String data, CallBackFunction responseCallback) {
		callHandler(null, data, responseCallback);
	}

	/** Calls the page's handler of that name; its answer, if any, goes to the callback. */
	public void callHandler(String handlerName, String data, CallBackFunction callBack) {
		JSONObject message = new JSONObject();
		try {
			// With no name the key is left out, and the page hands the message to its _default
			// handler, which send relies on.
			if (handlerName != null) {
				message.put("handlerName", handlerName);
			}
			// A null data removes the key under org.json rules, so the page sees data as
			// undefined.
			message.put("data", data);
			if (callBack != null) {
				String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
				responseCallbacks.put(callbackId, callBack);
				message.put("callbackId", callbackId);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		dispatchToPage(message);
	}

	private void dispatchToPage(JSONObject message) {
		// The JSON becomes a JS string literal, for example {"data":"hi"} becomes
		// "{\"data\":\"hi\"}", which the page parses again. The && guard drops the message before
		// the script is injected.
		final String script = "javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
				+ JSONObject.quote(message.toString()) + ");";
		// evaluateJavascript runs on the main thread, directly when already there and posted
		// otherwise.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			evaluateJavascript(script, null);
		} else {
			mainHandler.post(() -> evaluateJavascript(script, null));
		}
	}

	/**
	 * Handles one message from the page: an answer to a native call, or a call of a native
	 * handler (the default handler when the name is unknown).
	 */
	void handleMessageFromPage(String json) {
		JSONObject message;
		try {
			// Malformed JSON is dropped silently.
			message = new JSONObject(json);
		} catch (JSONException e) {
			return;
		}
		String responseId = message.optString("responseId", null);
		// This is an answer to an earlier callHandler. Removing the entry makes each callback fire
		// at most once, and an unknown or repeated id is ignored.
		if (responseId != null) {
			CallBackFunction callBack = responseCallbacks.remove(responseId);
			if (callBack != null) {
				callBack.onCallBack(message.optString("responseData", null));
			}
			return;
		}
		final String callbackId = message.optString("callbackId", null);
		// Without a callbackId the page expects no answer, so reply does nothing; otherwise it
		// sends responseId and responseData back.
		CallBackFunction reply = callbackId == null ? data -> { } : data -> {
			JSONObject response = new JSONObject();
			try {
				response.put("responseId", callbackId);
				response.put("responseData", data);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			dispatchToPage(response);
		};
		String handlerName = message.optString("handlerName", null);
		BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
		if (handler == null) {
			// Missing or unregistered names fall back to defaultHandler, and if that was set to
			// null the message is dropped.
			handler = defaultHandler;
		}
		if (handler != null) {
			Object data = message.opt("data");
			// Non-string data arrives as JSON text, so {"a":1} reaches the handler as that string;
			// JSON null and a missing key both give null.
			handler.handler(data == null || data == JSONObject.NULL ? null : data.toString(), reply);
		}
	}

	/**
	 * Its send is called off the main thread, so it posts the work and the handling runs on the
	 * main thread.
	 */
	private class JsReceiver {
		@JavascriptInterface
		public void send(final String json) {
			mainHandler.post(() -> handleMessageFromPage(json));
		}
	}
}
