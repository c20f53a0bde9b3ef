/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers drawn with one drawable, its bottom centre on each item's point. A tap inside a marker
 * focuses that item and calls the tap listener.
 */
public class DefaultItemizedOverlay extends Overlay {

	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();
	private int lastFocusedIndex = -1;
	private OverlayTapListener tapListener;

	public DefaultItemizedOverlay(Drawable marker) {
		this.marker = marker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public int getLastFocusedIndex() {
		return lastFocusedIndex;
	}

	public void setTapListener(OverlayTapListener listener) {
		tapListener = listener;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		for (OverlayItem item : items) {
			marker.setBounds(bounds(item, mapView));
			marker.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		for (int i = 0; i < items.size(); i++) {
			if (bounds(items.get(i), mapView).contains((int) event.getX(), (int) event.getY())) {
				lastFocusedIndex = i;
				if (tapListener != null)
					tapListener.onTap(items.get(i).getPoint(), mapView);
				return true;
			}
		}
		return false;
	}

	private Rect bounds(OverlayItem item, MapView mapView) {
		Point p = mapView.getProjection().toPixels(item.getPoint(), null);
		int w = marker.getIntrinsicWidth() > 0 ? marker.getIntrinsicWidth() : 24;
		int h = marker.getIntrinsicHeight() > 0 ? marker.getIntrinsicHeight() : 24;
		return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
	}

}
