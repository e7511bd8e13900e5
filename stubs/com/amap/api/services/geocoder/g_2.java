// Stand-in for the map SDK's reverse-geocoding result (com.amap.api.services.geocoder, obfuscated class g_2):
// b() gives the address found, built from an android.location.Address.
package com.amap.api.services.geocoder;

import android.location.Address;

public class g_2 {

	private final Place place;

	g_2(Address address) {
		this.place = address == null ? null : new Place(address);
	}

	/** The address found, or null. */
	public Place b() {
		return place;
	}

	/** An address: a() the full address text, c() the city. */
	public static class Place {

		private final Address address;

		Place(Address address) {
			this.address = address;
		}

		/** The address lines joined, or null when Android gave none. */
		public String a() {
			if (address.getMaxAddressLineIndex() < 0) {
				return null;
			}
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
				if (address.getAddressLine(i) != null) {
					sb.append(address.getAddressLine(i));
				}
			}
			return sb.toString();
		}

		/** The city: the locality, else the region, else "". */
		public String c() {
			if (address.getLocality() != null) {
				return address.getLocality();
			}
			if (address.getAdminArea() != null) {
				return address.getAdminArea();
			}
			return "";
		}
	}
}
