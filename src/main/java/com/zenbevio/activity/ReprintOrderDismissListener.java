/*
 * On click, hides ReprintOrder's progress dialog if it is showing and then its popup dialog, while
 * leaving the activity open.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class ReprintOrderDismissListener implements android.view.View.OnClickListener {
	final ReprintOrder	activity;

	ReprintOrderDismissListener(ReprintOrder reprintOrder) {
		activity = reprintOrder;
	}

	@Override
	public void onClick(View arg0) {
		if (this.activity.progressDialog != null) {
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
		}
		PrintUtils.dismissDialog(this.activity.popupDialog);
	}

}
