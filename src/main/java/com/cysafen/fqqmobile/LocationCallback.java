/*
 * Turns each location fix into a lookup request whose answer goes to GeocodeCallback; the other
 * location callbacks are left empty.
 */
package com.cysafen.fqqmobile;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.e_2;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.c_2;
import com.amap.api.services.geocoder.f_2;

/**
 * 定位结果回调处理~
 * 
 */

class LocationCallback implements e_2 {

	final FqqApplication app;

	LocationCallback(FqqApplication a) {
		this.app = a;
	}

	@Override
	public void a(AMapLocation location) {
		// A new geocodeSearch is built for every fix, so each location update starts its own
		// lookup with its own GeocodeCallback, using a point made from the fix's latitude and
		// longitude.
		LatLonPoint p = new LatLonPoint(location.getLatitude(), location.getLongitude());
		c_2 geocodeSearch = new c_2(FqqApplication.instance);
		f_2 q = new f_2(p, 100f, "autonavi");
		geocodeSearch.b(q);
		geocodeSearch.a(new GeocodeCallback(this));
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

}
