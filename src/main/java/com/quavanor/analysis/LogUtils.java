/*
 * Writes debug lines under one tag, only while the static printout flag, set by
 * FddAnalysis.setLogPrintout, is true.
 */
package com.quavanor.analysis;

import android.util.Log;

/**
 * The analytics log, printed only while printing is on.
 */
class LogUtils {

	private static final String TAG = "FddAnalysis";
	static boolean printout;

	static void debug(String msg) {
		if (printout) {
			Log.d(TAG, msg);
		}
	}
}
