/*
 * Stand-in for the MapQuest Android maps SDK (not served here): a plain replacement with only the
 * members the app calls. It draws no tiles; it places overlays with a Web Mercator projection.
 */
package com.mapquest.android.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A label over the map with an item's title and snippet.
 */
public class AnnotationView extends TextView {

	private final MapView mapView;

	public AnnotationView(MapView mapView) {
		super(mapView.getContext());
		this.mapView = mapView;
		setBackgroundColor(Color.WHITE);
		setTextColor(Color.BLACK);
		setPadding(8, 8, 8, 8);
	}

	public void showAnnotationView(OverlayItem item) {
		setText(item.getTitle() + "\n" + item.getSnippet());
		if (getParent() == null)
			mapView.addView(this);
		setVisibility(View.VISIBLE);
	}

}
