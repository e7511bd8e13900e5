// Stand-in for the map SDK's location fix (com.amap.api.location.AMapLocation). It is an android.location.Location
// copied from the fix that Android's own LocationManager delivered.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location fix) {
		super(fix);
	}
}
