/*
 * Keeps a set of map markers and turns a tap on the map into an alert. The constructor installs a
 * tap listener that reads the overlay's last focused item, and addOverlay feeds items in through
 * addItem.
 */
package it.patty.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mapquest.android.maps.DefaultItemizedOverlay;
import com.mapquest.android.maps.GeoPoint;
import com.mapquest.android.maps.MapView;
import com.mapquest.android.maps.Overlay;
import com.mapquest.android.maps.OverlayItem;

import it.patty.util.AlertDialogUtil;

/**
 * Markers on the traffic map; a tap on one shows its title and snippet in an alert.
 */
public class ItemizedOverlayMarker extends DefaultItemizedOverlay {

	public ItemizedOverlayMarker(Drawable defaultMarker, final Context context) {
		super(defaultMarker);
		setTapListener(new Overlay.OverlayTapListener() {
			@Override
			public void onTap(GeoPoint pt, MapView mapView) {
				int index = getLastFocusedIndex();
				// An index of -1 means no marker has focus, so a tap on empty map shows nothing.
				if (index > -1) {
					OverlayItem item = getItem(index);
					AlertDialogUtil.showAlertDialog(context, "Ok", item.getTitle(), item.getSnippet());
				}
			}
		});
	}

	public void addOverlay(OverlayItem item) {
		addItem(item);
	}

}
