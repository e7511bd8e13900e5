// Stand-in for the map SDK's location listener (com.amap.api.location, obfuscated interface e_2): the Android
// LocationListener callbacks plus a(AMapLocation), which f_2 calls with every fix.
package com.amap.api.location;

import android.location.LocationListener;

public interface e_2 extends LocationListener {

	void a(AMapLocation location);
}
