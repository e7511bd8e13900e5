/*
 * Receives results of the lookup started by LocationCallback and writes the city name into the
 * application's city field.
 */
package com.cysafen.fqqmobile;

import app.util.AppLog;

import com.amap.api.services.geocoder.b_2;
import com.amap.api.services.geocoder.c_2;
import com.amap.api.services.geocoder.g_2;

/**
 * 
 * @ClassName: GeocodeCallback
 * @Description:定位解析地址回调
 * 
 */

class GeocodeCallback implements c_2.a_2 {
	
	final LocationCallback locationCallback;
	
	GeocodeCallback(LocationCallback c) {
		this.locationCallback = c;
	}

	@Override
	public void a(b_2 result, int rCode) {

	}

	@Override
	public void a(g_2 result, int rCode) {
		if (rCode == 0 && result != null && result.b() != null
				&& result.b().a() != null) {
			// Runs only for rCode 0 with non-null parts, and strips every "市", so "杭州市" is stored
			// as "杭州".
			locationCallback.app.city = result.b().c().replaceAll("市", "");
			AppLog.debugSecondary("定位当前城市 --- >" + locationCallback.app.city);
		}
	}
}
