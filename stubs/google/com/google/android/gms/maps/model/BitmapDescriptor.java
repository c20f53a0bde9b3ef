/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	public final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}

}
