package com.zenbevio.activity;

/**
 * Calls ReprintOrder.bindListeners on whichever thread or handler runs this Runnable.
 */
class ReprintOrderRefreshRunnable implements Runnable {
	final ReprintOrder	activity;

	ReprintOrderRefreshRunnable(ReprintOrder reprintOrder) {
		activity = reprintOrder;
	}

	@Override
	public void run() {
		activity.bindListeners();
	}

}
