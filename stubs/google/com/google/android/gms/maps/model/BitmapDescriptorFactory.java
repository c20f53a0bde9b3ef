/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

	public static final float HUE_RED = 0f;
	public static final float HUE_GREEN = 120f;

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}

}
