// Stand-in for the map SDK's forward-geocoding result (com.amap.api.services.geocoder, obfuscated class b_2). Only
// passed to c_2.a_2's first callback, which nothing here starts.
package com.amap.api.services.geocoder;

public class b_2 {
}
