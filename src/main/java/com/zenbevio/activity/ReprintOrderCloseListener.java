/*
 * Finishes the ReprintOrder activity whenever the attached view is clicked, whatever view it is.
 */
package com.zenbevio.activity;

import android.view.View;

class ReprintOrderCloseListener implements android.view.View.OnClickListener {
	final ReprintOrder	activity;

	ReprintOrderCloseListener(ReprintOrder reprintOrder) {
		activity = reprintOrder;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
