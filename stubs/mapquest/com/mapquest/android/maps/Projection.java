/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

import android.graphics.Point;

/**
 * Screen pixels to and from positions, for the view's current centre and zoom (Web Mercator,
 * 256-pixel tiles).
 */
public class Projection {

	private final double worldSize;
	private final double centerX;
	private final double centerY;
	private final int halfWidth;
	private final int halfHeight;

	Projection(GeoPoint center, int zoom, int width, int height) {
		worldSize = 256.0 * Math.pow(2, zoom);
		centerX = worldX(center.getLongitude());
		centerY = worldY(center.getLatitude());
		halfWidth = width / 2;
		halfHeight = height / 2;
	}

	public GeoPoint fromPixels(int x, int y) {
		double wx = centerX + x - halfWidth;
		double wy = centerY + y - halfHeight;
		double lon = wx / worldSize * 360.0 - 180.0;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize))));
		return new GeoPoint(lat, lon);
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null)
			out = new Point();
		out.x = (int) Math.round(worldX(point.getLongitude()) - centerX + halfWidth);
		out.y = (int) Math.round(worldY(point.getLatitude()) - centerY + halfHeight);
		return out;
	}

	double worldX(double lon) {
		return (lon + 180.0) / 360.0 * worldSize;
	}

	double worldY(double lat) {
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * worldSize;
	}

}
