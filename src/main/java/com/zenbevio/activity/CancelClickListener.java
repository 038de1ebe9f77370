/*
 * On click, closes the popup dialog of the activity held by the CasherQrCodePosCallback and then
 * cancels and finishes that activity.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class CancelClickListener implements android.view.View.OnClickListener {
	final CasherQrCodePosCallback	showActivity;

	CancelClickListener(CasherQrCodePosCallback activity) {
		showActivity = activity;
	}

	@Override
	public void onClick(View v) {
		PrintUtils.dismissDialog(showActivity.activity.popupDialog);
		showActivity.activity.cancelAndFinish();
	}

}
