/*
 * Retry action for a failed swipe: dismisses the popup, shows the progress dialog again and calls
 * restartSwiping on the callback's activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class RetrySwipeClickListener implements android.view.View.OnClickListener {
	final CasherQrCodePosCallback	showActivity;

	RetrySwipeClickListener(CasherQrCodePosCallback activity) {
		showActivity = activity;
	}

	@Override
	public void onClick(View v) {
		PrintUtils.dismissDialog(showActivity.activity.popupDialog);
		showActivity.activity.progressDialog.show();
		showActivity.activity.restartSwiping();
	}

}
