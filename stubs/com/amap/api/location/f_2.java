// Stand-in for the map SDK's location manager (com.amap.api.location, obfuscated class f_2). It hands on to
// Android's own LocationManager: b(provider, minTime, minDistance, listener) asks for updates from
// the network provider (and GPS when a(true) was called) on the main looper and passes each fix to
// the listener as an AMapLocation. A negative minTime asks for one fix only. A last known location,
// if Android has one, is passed on first. Under Robolectric a fix is given with
// ShadowLocationManager.simulateLocation(location) for provider "network".
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class f_2 {

	private static final String TAG = "LocationStandIn";

	private static f_2 instance;

	private final Context context;
	private final LocationManager manager;
	private boolean useGps;

	private f_2(Context context) {
		this.context = context;
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** One manager per application context (a new application gets a new one). */
	public static synchronized f_2 a(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new f_2(app);
		}
		return instance;
	}

	/** Whether GPS is asked as well as the network provider. */
	public void a(boolean gps) {
		this.useGps = gps;
	}

	/**
	 * Asks Android for updates and passes them to the listener. The provider name given by the
	 * caller names the mixed source and is not an Android provider.
	 */
	public void b(String provider, long minTime, float minDistance, e_2 listener) {
		if (manager == null || listener == null) {
			return;
		}
		List<String> providers = new ArrayList<String>();
		providers.add(LocationManager.NETWORK_PROVIDER);
		if (useGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		Forwarder forwarder = new Forwarder(listener, minTime < 0);
		for (String p : providers) {
			try {
				manager.requestLocationUpdates(p, Math.max(0L, minTime), minDistance, forwarder, Looper.getMainLooper());
				final Location last = manager.getLastKnownLocation(p);
				if (last != null) {
					final Forwarder f = forwarder;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							f.onLocationChanged(last);
						}
					});
				}
			} catch (SecurityException e) {
				Log.w(TAG, "no location permission", e);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "no provider " + p, e);
			}
		}
	}

	private class Forwarder implements LocationListener {

		private final e_2 target;
		private final boolean once;
		private boolean stopped;

		Forwarder(e_2 target, boolean once) {
			this.target = target;
			this.once = once;
		}

		void stop() {
			stopped = true;
			manager.removeUpdates(this);
		}

		@Override
		public void onLocationChanged(Location location) {
			if (stopped) {
				return;
			}
			if (once) {
				stop();
			}
			target.a(new AMapLocation(location));
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			target.onStatusChanged(provider, status, extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			target.onProviderEnabled(provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			target.onProviderDisabled(provider);
		}
	}
}
