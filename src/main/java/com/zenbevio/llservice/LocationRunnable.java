/*
 * Runs on a background thread started by PayService. It gives that thread a Looper so GPS updates
 * for the service's listener can be delivered there, and it seeds the current order with the last
 * known GPS fix.
 */
package com.zenbevio.llservice;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

class LocationRunnable implements Runnable {

	final PayService service;

	LocationRunnable(PayService paySvc) {
		service = paySvc;
	}

	@Override
	public void run() {
		// requestLocationUpdates on a non-main thread needs a prepared Looper. loop then blocks
		// this thread while it dispatches updates.
		Looper.prepare();
		service.locationManager = (LocationManager) service.getSystemService("location");
		if (service.locationManager != null) {
			// With GPS disabled the thread returns without registering for updates.
			if (service.locationManager.isProviderEnabled("gps") == false)
				return;
			service.locationManager.requestLocationUpdates("gps", 1000L, 1F,
					service.locationListener);
			Location location = service.locationManager
					.getLastKnownLocation("gps");
			if (location != null)
				service.updateLocation(location);
			Looper.loop();
		}
	}
}
