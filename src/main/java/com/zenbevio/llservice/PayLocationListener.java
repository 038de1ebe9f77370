/*
 * Receives GPS fixes for PayService and copies each one into the current order through
 * updateLocation. A null fix instead unregisters the listener from the service's location manager.
 * The provider and status callbacks do nothing.
 */
package com.zenbevio.llservice;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class PayLocationListener implements LocationListener {

	final PayService service;

	PayLocationListener(PayService paySvc) {
		service = paySvc;
	}

	@Override
	public void onLocationChanged(Location location) {
		try {
			if (location != null)
				service.updateLocation(location);
			else {
				if (service.locationManager != null && service.locationListener != null)
					service.locationManager.removeUpdates(service.locationListener);
			}
		} catch (Exception e) {
			// Any exception from updating the order is printed and swallowed, so it does not
			// escape the location callback.
			e.printStackTrace();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
