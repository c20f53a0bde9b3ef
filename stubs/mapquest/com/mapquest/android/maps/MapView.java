/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing it draws its overlays in order; a touch goes to the overlays, last one first.
 */
public class MapView extends FrameLayout {

	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 19;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = MIN_ZOOM;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE0E8D0);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return new Projection(center, zoom, viewWidth(), viewHeight());
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	/**
	 * The stand-in shows no zoom controls.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void displayZoomControls(boolean takeFocus) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).onTouchEvent(event, this))
				return true;
		}
		return true;
	}

	/**
	 * A view not laid out yet counts as one tile.
	 */
	int viewWidth() {
		return getWidth() > 0 ? getWidth() : 256;
	}

	int viewHeight() {
		return getHeight() > 0 ? getHeight() : 256;
	}

}
