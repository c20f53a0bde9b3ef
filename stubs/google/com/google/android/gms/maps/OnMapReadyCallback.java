/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

	void onMapReady(GoogleMap googleMap);

}
