/*
 * Checks two start-up behaviours of FqqApplication under Robolectric. A simulated network location
 * fix, answered by a shadow geocoder, must become the city field. With nothing stored, no
 * automatic login may start.
 */
package com.cysafen.fqqmobile;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.geocoder.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FqqApplicationTest {

	@Before
	public void setUp() {
		StandIn.reset();
	}

	@Test
	public void locationFixBecomesTheCurrentCity() {
		FqqApplication app = FqqApplication.getInstance();
		assertNull(app.city);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "人民大道200号");
		address.setLocality("上海市");
		// The shadow geocoder answers every lookup with this one address.
		shadowOf(c_2.geocoder(app)).setFromLocation(Collections.singletonList(address));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Location updates are delivered through the main looper, so it is idled before city is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The locality "上海市" is expected to be stored without its trailing 市.
		assertEquals("上海", app.city);
	}

	@Test
	public void startWithoutStoredCredentialsStartsNoLogin() {
		FqqApplication app = FqqApplication.getInstance();
		assertFalse(app.isLoginInProgress());
		assertFalse(app.isLoggedIn());
	}
}
