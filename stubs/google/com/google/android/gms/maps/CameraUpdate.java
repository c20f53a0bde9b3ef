/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Where the camera goes: a target and zoom, or bounds with their padding.
 */
public class CameraUpdate {

	public final LatLng target;
	public final float zoom;
	public final LatLngBounds bounds;
	public final int padding;

	CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}

}
