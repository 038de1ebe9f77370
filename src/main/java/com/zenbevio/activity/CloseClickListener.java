/*
 * On click, dismisses the callback activity's popup dialog and then ends that activity through
 * cancelAndFinish, the same steps as CancelClickListener.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class CloseClickListener implements android.view.View.OnClickListener {
	final CasherQrCodePosCallback	showActivity;

	CloseClickListener(CasherQrCodePosCallback activity) {
		showActivity = activity;
	}

	@Override
	public void onClick(View v) {
		PrintUtils.dismissDialog(showActivity.activity.popupDialog);
		showActivity.activity.cancelAndFinish();
	}

}
