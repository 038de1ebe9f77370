/*
 * Runs a subclass's boolean work off the main thread. Any exception it throws is stored in
 * exception and counts as failure. On completion, onFinished runs first, then exactly one of
 * onSuccess or onFailed, posted through a shared handler.
 */
package com.quavanor.mobile.service;

import android.os.AsyncTask;
import android.os.Handler;

import com.quavanor.mobile.utils.AndroidUtils;

public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * Created when the class first loads, so it binds to that thread's Looper; every task instance
	 * shares it.
	 */
	private static Handler handler = new Handler();
	protected Exception exception;

	public BaseAsyncTask() {
		super();
	}

	protected abstract boolean doInBackground() throws Exception;

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result = false;
		try {
			result = doInBackground();
		} catch (Exception e) {
			result = false;
			exception = e;
		}
		return result;
	}

	protected void onFinished() {
	}

	protected abstract void onFailed();

	protected abstract void onSuccess();

	@Override
	protected void onPostExecute(final Boolean result) {
		postSafety(new Runnable() {
			@Override
			public void run() {
				onFinished();
				if (result) {
					onSuccess();
				} else {
					onFailed();
				}
			}
		});
	}

	protected void postSafety(Runnable runnable) {
		AndroidUtils.postSafety(handler, runnable);
	}
}
