/*
 * Callback contract: a handler receives a data string and answers through the given
 * CallBackFunction.
 */
package com.evrivo.main.webx5.jsbridge;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);
}
