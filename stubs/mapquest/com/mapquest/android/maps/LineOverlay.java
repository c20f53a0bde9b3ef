/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through its points, drawn with its paint.
 */
public class LineOverlay extends Overlay {

	private final Paint paint;
	private List<GeoPoint> data = new ArrayList<GeoPoint>();

	public LineOverlay(Paint paint) {
		this.paint = paint;
	}

	public void setData(List<GeoPoint> data) {
		this.data = data;
	}

	public Paint getPaint() {
		return paint;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		Path path = new Path();
		Point p = new Point();
		for (int i = 0; i < data.size(); i++) {
			projection.toPixels(data.get(i), p);
			if (i == 0)
				path.moveTo(p.x, p.y);
			else
				path.lineTo(p.x, p.y);
		}
		canvas.drawPath(path, paint);
	}

}
