/*
 * Send contract for strings, optionally with a callback that receives the reply.
 */
package com.evrivo.main.webx5.jsbridge;

public interface WebViewJavascriptBridge {
	public void send(String data);

	public void send(String data, CallBackFunction responseCallback);
}
