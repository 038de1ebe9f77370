/*
 * Logs a throwable's message at error level, under the fixed tag or one the caller gives. A null
 * throwable, or one with an empty message, logs nothing.
 */
package com.quavanor.mobile.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

	private static final String TAG = "LogUtils";

	/**
	 * 把错误信息输出到命令行
	 * 
	 * @param e
	 *            异常类
	 */
	public static void logException(Throwable e) {
		if (e == null) {
			return;
		}
		if(TextUtils.isEmpty(e.getMessage())){
			return;
		}
		Log.e(TAG, e.getMessage());
	}
	public static void logException(String tag,Throwable e) {
		if (e == null) {
			return;
		}
		if(TextUtils.isEmpty(e.getMessage())){
			return;
		}
		Log.e(tag, e.getMessage());
	}
	
}
