/*
 * Single-method callback that receives its reply as one string.
 */
package com.evrivo.main.webx5.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
