/*
 * Gives Google Maps the inside of a marker's info window: the title stacked above the snippet.
 */
package it.patty.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Keeps the default frame and shows the marker's title above its multi-line snippet.
 */
public class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	private Context context;

	public MyInfoWindowAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null keeps the default window frame and makes the map call getInfoContents for
		// the inside.
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// A new layout is built on each call, and nothing is cached between markers.
		LinearLayout contents = new LinearLayout(context);
		contents.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText(marker.getTitle());
		TextView snippet = new TextView(context);
		snippet.setText(marker.getSnippet());
		contents.addView(title);
		contents.addView(snippet);
		return contents;
	}

}
