/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: it keeps the markers, polylines and camera it was given, so a run can read them.
 * It counts as loaded at once.
 */
public class GoogleMap {

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private CameraUpdate camera;
	private InfoWindowAdapter infoWindowAdapter;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		callback.onMapLoaded();
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/**
	 * The stand-in has no device location to show.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public List<PolylineOptions> getPolylines() {
		return polylines;
	}

	public CameraUpdate getCamera() {
		return camera;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

}
