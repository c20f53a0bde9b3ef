/*
 * Covers the highway list, the junctions of one highway and the traffic map on MapQuest. The
 * junction screen loads its feed while tests poll until the list adapter appears. Two tests point
 * the proxy at a closed port, then run 22 seconds of looper time to reach the error path. The last
 * test draws the map and checks that the traffic layer request carries the visible bounding box.
 * TrafficoMap keeps its junction data in static state, so tests set or clear it before opening.
 */
package it.patty.activity;

import static it.patty.activity.TestSupport.BACKEND;
import static it.patty.activity.TestSupport.alertMessage;
import static it.patty.activity.TestSupport.idle;
import static it.patty.activity.TestSupport.next;
import static it.patty.activity.TestSupport.open;
import static it.patty.activity.TestSupport.storeUser;
import static it.patty.activity.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mapquest.android.maps.GeoPoint;
import com.mapquest.android.maps.MapView;
import com.mapquest.android.maps.Projection;

import it.patty.beans.DatiSvincolo;
import it.patty.util.MapUtils;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Highways, their junctions and the traffic map.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

	/** The junction list of highway 2 (A1), once its feed is loaded. */
	private static ListaSvincoli junctions() throws Exception {
		// Highway 2 is the one row 1 of the highway list opens.
		ListaSvincoli screen = open(ListaSvincoli.class, new Intent().putExtra("idAutostrada", 2));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// Up to 200 rounds of 20 ms, about 4 s; the screen is returned even if the adapter never
		// appears.
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			Thread.sleep(20);
			idle(0);
		}
		return screen;
	}

	@Test
	public void highwaysOpenTheirJunctionsOrTheWholeMap() throws Exception {
		storeUser("mario", "rossi123", 101);
		AutostradeListView screen = open(AutostradeListView.class, new Intent());
		ListView list = (ListView) screen.findViewById(R.id.listView);
		assertEquals(60, list.getCount());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textPoi);
		assertEquals("A1 - Milano-Napoli", name.getText().toString());
		tap(list, 1);
		assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("idAutostrada", 0));
		// Row 0 opens the whole traffic map with no junction data set.
		tap(list, 0);
		next(screen, TrafficoMap.class);
		assertNull(TrafficoMap.getDatiSvincolo());
	}

	@Test
	public void junctionsAreListedAndOpenTheirSegment() throws Exception {
		storeUser("mario", "rossi123", 101);
		ListaSvincoli screen = junctions();
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(4, list.getCount());
		android.view.View row = list.getAdapter().getView(2, null, list);
		assertEquals("Piacenza Nord", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		// Checks the icon by the resource it was created from.
		assertEquals(R.drawable.flusso_bloccato,
				shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

		tap(list, 0);
		TrafficoMap map = next(screen, TrafficoMap.class);
		MapView view = (MapView) map.findViewById(R.id.mapview);
		assertEquals(45.352, view.getMapCenter().getLatitude(), 1e-6);
		// The test expects three overlays, with the from marker at index 1.
		assertEquals(3, view.getOverlays().size());
		ItemizedOverlayMarker from = (ItemizedOverlayMarker) view.getOverlays().get(1);
		Point p = view.getProjection().toPixels(from.getItem(0).getPoint(), null);
		long now = SystemClock.uptimeMillis();
		// A touch release four pixels above the from point hits its marker, which shows the
		// junction name as an alert.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
		assertEquals("Milano Sud", alertMessage());

		// The from longitude is larger than the to longitude, so the segment runs westward,
		// opposite to the first case.
		DatiSvincolo westward = new DatiSvincolo();
		westward.setFromPoint(new GeoPoint(45301000, 9467000));
		westward.setToPoint(new GeoPoint(45403000, 9234000));
		westward.setCenter(new GeoPoint(45352000, 9350500));
		TrafficoMap.setDatiSvincolo(westward);
		MapView back = (MapView) open(TrafficoMap.class, new Intent()).findViewById(R.id.mapview);
		// Each end must map to a pixel inside the view, whatever the direction of the segment.
		for (GeoPoint end : new GeoPoint[] {westward.getFromPoint(), westward.getToPoint()}) {
			Point q = back.getProjection().toPixels(end, null);
			assertTrue(q.x >= 0 && q.x <= back.getWidth() && q.y >= 0 && q.y <= back.getHeight());
		}
	}

	/** Opens the junctions of highway 2 with the feed out of reach, leaves if asked, and lets 22 s pass. */
	private static void withoutFeed(boolean leave) throws Exception {
		storeUser("mario", "rossi123", 101);
		int closed;
		// The socket is opened and closed on a system-chosen port, so nothing listens there and
		// connections through the proxy fail.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			ActivityController<ListaSvincoli> screen = Robolectric
					.buildActivity(ListaSvincoli.class, new Intent().putExtra("idAutostrada", 2)).setup();
			// Leaving destroys the screen while its request is still in progress.
			if (leave)
				screen.pause().stop().destroy();
			Thread.sleep(500);
			// Runs the looper in one-second steps so that timed callbacks due within 22 s are
			// executed.
			for (int i = 0; i < 22; i++)
				idle(1);
		} finally {
			// Restored in finally, so later tests reach the Backend even when this one fails.
			System.setProperty("http.proxyPort", String.valueOf(BACKEND.port()));
		}
	}

	@Test
	public void feedThatNeverComesEndsInAnError() throws Exception {
		withoutFeed(false);
		assertEquals("Errore di comunicazione, riprovare", alertMessage());
	}

	@Test
	public void leavingWhileLoadingEndsTheWait() throws Exception {
		withoutFeed(true);
		Dialog last = ShadowDialog.getLatestDialog();
		assertTrue(last instanceof ProgressDialog);
		// The progress dialog must be dismissed once the wait ends.
		assertFalse(last.isShowing());
	}

	@Test
	public void trafficMapAsksTheLayerOfTheVisibleBox() throws Exception {
		// The junction data is static, so it is cleared here in case another test left some
		// behind.
		TrafficoMap.setDatiSvincolo(null);
		TrafficoMap map = open(TrafficoMap.class, new Intent());
		MapView view = (MapView) map.findViewById(R.id.mapview);
		// With no junction data the map opens centred on latitude 42.0 at zoom 6.
		assertEquals(42.0, view.getMapCenter().getLatitude(), 1e-6);
		assertEquals(6, view.getZoomLevel());

		RouteOverlay traffic = (RouteOverlay) view.getOverlays().get(0);
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// Drawing starts the layer image load; the loop waits up to about 4 s for bmp.
		for (int i = 0; i < 200 && traffic.bmp == null; i++) {
			Thread.sleep(20);
			idle(0);
		}
		assertTrue(traffic.bmp != null);
		Rect r = new Rect();
		view.getLocalVisibleRect(r);
		Projection proj = view.getProjection();
		// Converts the visible rectangle's bottom-left and top-right pixels to geo points, as
		// MapUtils.getBBOX expects.
		String bbox = MapUtils.getBBOX(proj.fromPixels(r.left, r.bottom), proj.fromPixels(r.right, r.top));
		String asked = BACKEND.requests().get(BACKEND.requests().size() - 1);
		// The newest request must be the layer's, with a BBOX parameter that matches the visible
		// box exactly.
		assertTrue(asked, asked.contains("traffic-maps.example/cgi-bin/mapserv") && asked.contains("&BBOX=" + bbox + "&"));
	}

}
