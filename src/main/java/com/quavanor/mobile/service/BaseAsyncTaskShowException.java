/*
 * Reports a failed task by toasting the stored exception's message on the given activity. A null
 * exception or an empty message shows nothing, and toasts are posted through the inherited shared
 * handler.
 */
package com.quavanor.mobile.service;

import android.app.Activity;
import android.text.TextUtils;

import com.quavanor.mobile.utils.AndroidUtils;

public abstract class BaseAsyncTaskShowException extends BaseAsyncTask {
	protected Activity context;

	public BaseAsyncTaskShowException(Activity context) {
		super();
		this.context = context;
	}

	@Override
	protected void onFailed() {
		toShowToast(exception);
	}

	protected void toShowToast(Exception e) {
		if (e != null) {
			String msg = e.getMessage();
			if (!TextUtils.isEmpty(msg)) {
				toShowToast(msg);
			}
		}
	}

	protected void toShowToast(final String msg) {
		postSafety(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showMsg(context, msg);
			}
		});
	}
}
