/*
 * Declares sending string data, either alone or with a callback for the response.
 */
package com.prinonia.web.jsbridge;

public interface WebViewJavascriptBridge {
	public void send(String data);
	public void send(String data, CallBackFunction responseCallback);
}
