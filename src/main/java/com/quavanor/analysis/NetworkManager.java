/*
 * Posting a batch here only logs its length and last id and always returns false, so records are
 * never reported as delivered.
 */
package com.quavanor.analysis;

import android.content.Context;

/**
 * Stand-in for the analytics collection server, which is not part of this app and whose address
 * the app does not hold: nothing is sent, so the records stay in the local table.
 */
class NetworkManager {

	/** @return whether the records up to that id were delivered (never, here) */
	static boolean post(Context context, String body, long lastId) {
		LogUtils.debug("no collection server, kept " + body.length() + " chars up to id " + lastId);
		return false;
	}
}
