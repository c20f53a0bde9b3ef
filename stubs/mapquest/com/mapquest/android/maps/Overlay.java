/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Overlay {

	public interface OverlayTapListener {
		void onTap(GeoPoint pt, MapView mapView);
	}

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}

}
