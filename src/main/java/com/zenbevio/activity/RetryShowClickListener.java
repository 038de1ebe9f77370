/*
 * Retry action: closes the popup, shows the progress dialog and calls restartSwiping on the
 * activity held by the CasherQrCodePosCallback.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class RetryShowClickListener implements android.view.View.OnClickListener {
	final CasherQrCodePosCallback	showActivity;

	RetryShowClickListener(CasherQrCodePosCallback activity) {
		showActivity = activity;
	}

	@Override
	public void onClick(View v) {
		PrintUtils.dismissDialog(showActivity.activity.popupDialog);
		showActivity.activity.progressDialog.show();
		showActivity.activity.restartSwiping();
	}
}
