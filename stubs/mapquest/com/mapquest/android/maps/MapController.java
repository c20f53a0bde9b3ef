/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint center) {
		mapView.center = center;
		mapView.invalidate();
	}

	public void setZoom(int zoom) {
		mapView.zoom = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, zoom));
		mapView.invalidate();
	}

	/**
	 * The closest zoom at which both spans still fit the view; a negative span fits at any zoom.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		GeoPoint c = mapView.center;
		GeoPoint corner1 = new GeoPoint(c.getLatitudeE6() - latSpanE6 / 2, c.getLongitudeE6() - lonSpanE6 / 2);
		GeoPoint corner2 = new GeoPoint(c.getLatitudeE6() + latSpanE6 / 2, c.getLongitudeE6() + lonSpanE6 / 2);
		int zoom = MapView.MAX_ZOOM;
		while (zoom > MapView.MIN_ZOOM) {
			Projection p = new Projection(c, zoom, 0, 0);
			if (p.worldX(corner2.getLongitude()) - p.worldX(corner1.getLongitude()) <= mapView.viewWidth()
					&& p.worldY(corner1.getLatitude()) - p.worldY(corner2.getLatitude()) <= mapView.viewHeight())
				break;
			zoom--;
		}
		setZoom(zoom);
	}

	public void zoomToSpan(BoundingBox box) {
		setCenter(box.center);
		zoomToSpan(box.latSpanE6, box.lonSpanE6);
	}

	/**
	 * The stand-in does not animate, so there is nothing to stop.
	 */
	public void stopPanning() {
	}

}
