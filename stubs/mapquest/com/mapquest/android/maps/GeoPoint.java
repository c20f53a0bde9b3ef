/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public GeoPoint(double latitude, double longitude) {
		this((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	public double getLatitude() {
		return latitudeE6 / 1E6;
	}

	public double getLongitude() {
		return longitudeE6 / 1E6;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GeoPoint && ((GeoPoint) o).latitudeE6 == latitudeE6
				&& ((GeoPoint) o).longitudeE6 == longitudeE6;
	}

	@Override
	public int hashCode() {
		return 31 * latitudeE6 + longitudeE6;
	}

}
