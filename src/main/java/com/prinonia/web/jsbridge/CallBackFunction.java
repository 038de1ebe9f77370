/*
 * Through this interface either side's answer is delivered as a String.
 */
package com.prinonia.web.jsbridge;

/**
 * Carries an answer to the other side of the bridge.
 */
public interface CallBackFunction {

	void onCallBack(String data);
}
