// Stand-in for the map SDK's geocode search (com.amap.api.services.geocoder, obfuscated class c_2). It hands on to
// Android's own android.location.Geocoder: b(query) posts the reverse lookup to the main looper,
// so a listener set just after the call still gets the answer through a_2.a(g_2, code). Code 0
// is success; 1 means the lookup failed. One Geocoder per application is kept, reachable through
// geocoder(context), so a Robolectric test can give it addresses with
// shadowOf(c_2.geocoder(app)).setFromLocation(list).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class c_2 {

	private static final String TAG = "GeocodeStandIn";

	private static Context geocoderContext;
	private static Geocoder shared;

	private final Context context;
	private a_2 listener;

	public c_2(Context context) {
		this.context = context;
	}

	/** The Geocoder every search of this application uses. */
	public static synchronized Geocoder geocoder(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (shared == null || geocoderContext != app) {
			geocoderContext = app;
			shared = new Geocoder(app, Locale.getDefault());
		}
		return shared;
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Reverse geocodes the query's point; the answer goes to the listener on the main looper. */
	public void b(final f_2 query) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				g_2 result = null;
				int code = 0;
				try {
					List<Address> found = geocoder(context).getFromLocation(query.point.getLatitude(),
							query.point.getLongitude(), 1);
					result = new g_2(found == null || found.isEmpty() ? null : found.get(0));
				} catch (IOException e) {
					Log.w(TAG, "reverse geocode failed", e);
					code = 1;
				} catch (IllegalArgumentException e) {
					Log.w(TAG, "bad point", e);
					code = 1;
				}
				if (listener != null) {
					listener.a(result, code);
				}
			}
		});
	}

	/** Search callbacks: forward results, then reverse results. */
	public interface a_2 {

		void a(b_2 result, int code);

		void a(g_2 result, int code);
	}
}
