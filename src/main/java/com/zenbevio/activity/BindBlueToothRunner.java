/*
 * Defers BindBlueTooth.bindListeners to whichever thread or handler runs this Runnable.
 */
package com.zenbevio.activity;

class BindBlueToothRunner implements Runnable {
	final BindBlueTooth	bindActivity;

	BindBlueToothRunner(BindBlueTooth activity) {
		bindActivity = activity;
	}

	@Override
	public void run() {
		this.bindActivity.bindListeners();
	}

}
