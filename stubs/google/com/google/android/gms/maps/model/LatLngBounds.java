/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.maps.model;

public class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	/**
	 * Like the API's, it refuses a southern edge north of the northern one.
	 */
	public LatLngBounds(LatLng southwest, LatLng northeast) {
		if (southwest.latitude > northeast.latitude)
			throw new IllegalArgumentException("southern latitude exceeds northern latitude");
		this.southwest = southwest;
		this.northeast = northeast;
	}

}
