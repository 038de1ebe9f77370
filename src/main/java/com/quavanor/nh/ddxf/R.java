package com.quavanor.nh.ddxf;

/**
 * Application constants
 */
public final class R {

	private R() {
	}

	/**
	 * Application constants related to Strings
	 */
	public static final class string {

		public static final int app_name = 2131820580;

		private string() {
		}
	}

}
