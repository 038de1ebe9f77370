/*
 * Implemented by a native handler to answer one named page call.
 */
package com.prinonia.web.jsbridge;

/**
 * Handles one call from JS; the answer goes back through the function.
 */
public interface BridgeHandler {

	void handler(String data, CallBackFunction function);
}
