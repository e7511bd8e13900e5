// Stand-in for the map SDK's reverse-geocoding query (com.amap.api.services.geocoder, obfuscated class f_2): the
// point, a search radius in metres and a coordinate type name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class f_2 {

	final LatLonPoint point;
	final float radius;
	final String type;

	public f_2(LatLonPoint point, float radius, String type) {
		this.point = point;
		this.radius = radius;
		this.type = type;
	}
}
