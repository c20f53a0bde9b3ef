/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

/**
 * The box spanned by two opposite corners, in any order.
 */
public class BoundingBox {

	final GeoPoint center;
	final int latSpanE6;
	final int lonSpanE6;

	public BoundingBox(GeoPoint a, GeoPoint b) {
		center = new GeoPoint((a.getLatitudeE6() + b.getLatitudeE6()) / 2,
				(a.getLongitudeE6() + b.getLongitudeE6()) / 2);
		latSpanE6 = Math.abs(a.getLatitudeE6() - b.getLatitudeE6());
		lonSpanE6 = Math.abs(a.getLongitudeE6() - b.getLongitudeE6());
	}

}
