/*
 * Covers the route history search in StoricoPercorsi, its result list and the two route maps. The
 * date dialogs set a range in days before today. The screen checks that range itself before any
 * request goes out. The result list then opens Percorsi on Google Maps, or PercorsiMapv3 on
 * MapQuest. After the route response is awaited, the tests read markers, polylines, overlays and
 * the camera. The last-position button opens Map. All data comes from the Backend for contracts
 * 101 and 102.
 */
package it.patty.activity;

import static it.patty.activity.TestSupport.BACKEND;
import static it.patty.activity.TestSupport.alertMessage;
import static it.patty.activity.TestSupport.await;
import static it.patty.activity.TestSupport.idle;
import static it.patty.activity.TestSupport.next;
import static it.patty.activity.TestSupport.open;
import static it.patty.activity.TestSupport.storeUser;
import static it.patty.activity.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mapquest.android.maps.AnnotationView;
import com.mapquest.android.maps.DefaultItemizedOverlay;
import com.mapquest.android.maps.LineOverlay;
import com.mapquest.android.maps.MapView;
import com.mapquest.android.maps.Overlay;

import it.patty.comunication.response.StoricoPercorsiResponse;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Route history search, the route on both maps and the last position.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteHistoryTest {

	/** Picks start and end, each that many days ago, with the screen's two date dialogs, then searches. */
	private static StoricoPercorsi search(int startDaysAgo, int endDaysAgo) {
		// Each call opens a fresh screen, so earlier picks do not carry over.
		StoricoPercorsi screen = open(StoricoPercorsi.class, new Intent());
		pick(screen, R.id.changeDateStart, startDaysAgo);
		pick(screen, R.id.changeDateEnd, endDaysAgo);
		screen.findViewById(R.id.inviaButton).performClick();
		return screen;
	}

	private static void pick(StoricoPercorsi screen, int button, int daysAgo) {
		screen.findViewById(button).performClick();
		// The click shows a DatePickerDialog, and the latest dialog is taken to be that one.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls across month and year ends, so any number of days back gives a valid
		// date.
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted main-looper work so the chosen date is applied before the next step.
		idle(0);
	}

	/** The result list of mario's contract 101 over the last three days. */
	private static StoricoPercorsiResult routes() throws Exception {
		storeUser("mario", "rossi123", 101);
		StoricoPercorsi screen = search(3, 0);
		await(screen.getResponse());
		return next(screen, StoricoPercorsiResult.class);
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void badRangesShowTheirAlertAndSendNothing() throws Exception {
		storeUser("mario", "rossi123", 101);
		int sent = BACKEND.requests().size();
		// A start one day ago and an end two days ago put the start after the end.
		search(1, 2);
		assertEquals("Data iniziale maggiore data finale.", alertMessage());
		// Six days back to today is longer than five days.
		search(6, 0);
		assertEquals("Il periodo massimo di ricerca è di 5 giorni.", alertMessage());
		// 130 days back is more than four months ago, even though the span is only two days.
		search(130, 128);
		assertEquals("Selezionare una data iniziale non più vecchia di 4 mesi.", alertMessage());
		// None of the three refused searches sent a request.
		assertEquals(sent, BACKEND.requests().size());

		// A valid range with no routes does send a request, and its answer gives an alert instead
		// of the result list.
		StoricoPercorsi empty = search(10, 7);
		await(empty.getResponse());
		assertEquals("Nessun percorso trovato", alertMessage());
	}

	@Test
	public void routeDetailDrawsTheTrackOnTheMap() throws Exception {
		StoricoPercorsiResult result = routes();
		ListView list = (ListView) result.findViewById(R.id.storicoPercorsilistView);
		assertEquals(2, list.getCount());
		// Each row's text starts with the start address followed by a newline.
		assertTrue(list.getAdapter().getItem(0).toString().contains("Via Roma 1, Milano\n"));

		tap(list, 0);
		Percorsi route = next(result, Percorsi.class);
		View root = route.getWindow().getDecorView();
		assertEquals("Via Roma 1, Milano", text(root, R.id.historyDetailStart));
		assertEquals("08:10", text(root, R.id.historyDetailStartOra));
		assertEquals("Piazza del Duomo, Milano", text(root, R.id.historyDetailStop));
		assertEquals("12.5 KM", text(root, R.id.historyDetailDist));
		assertEquals("11 min", text(root, R.id.historyDetailTime));
		// The detail table starts collapsed; tapping its title expands it and puts "- " in front
		// of the title.
		assertEquals(View.GONE, route.findViewById(R.id.tableCollaps).getVisibility());
		route.findViewById(R.id.help_title_gest).performClick();
		assertEquals(View.VISIBLE, route.findViewById(R.id.tableCollaps).getVisibility());
		assertEquals("- Dettaglio percorso", text(root, R.id.help_title_gest));

		await(route.getResponse());
		final GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(m -> map[0] = m);
		List<Marker> markers = map[0].getMarkers();
		assertEquals("Partenza", markers.get(0).getTitle());
		// The start marker uses the green hue.
		assertEquals(BitmapDescriptorFactory.HUE_GREEN, markers.get(0).getHue(), 0);
		assertEquals("Arrivo", markers.get(1).getTitle());
		List<Integer> colors = new ArrayList<Integer>();
		for (PolylineOptions line : map[0].getPolylines())
			colors.add(line.getColor());
		// Three polylines in drawing order, the middle one red.
		assertEquals(List.of(Color.GREEN, Color.RED, Color.GREEN), colors);
		// The camera bounds are expected to be the track's extent padded by 0.0008 degrees. The
		// south-west latitude is 45.4642 minus 0.0008, and the north-east longitude is 9.194 plus
		// 0.0008.
		assertEquals(45.4642 - 0.0008, map[0].getCamera().bounds.southwest.latitude, 1e-9);
		assertEquals(9.194 + 0.0008, map[0].getCamera().bounds.northeast.longitude, 1e-9);

		StoricoPercorsiResponse unusable = new StoricoPercorsiResponse();
		// Three ints are written, and the last four of the 16 bytes stay zero.
		unusable.decode(ByteBuffer.allocate(16).putInt(25500000).putInt(25500000).putInt(1000).array());
		Object camera = map[0].getCamera();
		route.setResponse(unusable);
		route.onAsynRefresh();
		// The same camera object means that refreshing with this response left the map view
		// unchanged.
		assertSame(camera, map[0].getCamera());
	}

	@Test
	public void routeOnTheMapQuestScreen() throws Exception {
		StoricoPercorsiResult result = routes();
		ListView list = (ListView) result.findViewById(R.id.storicoPercorsilistView);
		tap(list, 0);
		// The intent the list started is reused with its class switched, so PercorsiMapv3 gets the
		// same extras as Percorsi.
		Intent intent = TestSupport.startedIntent(result);
		PercorsiMapv3 route = open(PercorsiMapv3.class, intent.setClass(result, PercorsiMapv3.class));
		assertEquals("11 min", text(route.getWindow().getDecorView(), R.id.historyDetailTime));
		route.findViewById(R.id.help_title_gestv3).performClick();
		assertEquals(View.VISIBLE, route.findViewById(R.id.tableCollapsv3).getVisibility());

		await(route.getResponse());
		MapView map = (MapView) route.findViewById(R.id.mapviewquest);
		List<Integer> colors = new ArrayList<Integer>();
		// The first overlay that is not a line is taken as the start marker overlay.
		DefaultItemizedOverlay start = null;
		for (Overlay o : map.getOverlays()) {
			if (o instanceof LineOverlay)
				colors.add(((LineOverlay) o).getPaint().getColor());
			else if (start == null)
				start = (DefaultItemizedOverlay) o;
		}
		assertEquals(List.of(Color.GREEN, Color.RED, Color.GREEN), colors);
		// The map is centred within 0.0001 degrees of 45.4651.
		assertEquals(45.4651, map.getMapCenter().getLatitude(), 0.0001);
		assertTrue(map.getZoomLevel() > 10);

		Point p = map.getProjection().toPixels(start.getItem(0).getPoint(), null);
		long now = SystemClock.uptimeMillis();
		// A touch release four pixels above the start point's pixel hits its marker and adds an
		// annotation view as the map's first child.
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
		AnnotationView annotation = (AnnotationView) map.getChildAt(0);
		assertTrue(annotation.getText().toString().startsWith("Partenza\nVia Roma 1, Milano"));
	}

	@Test
	public void lastPositionOrItsAbsence() throws Exception {
		storeUser("mario", "rossi123", 101);
		StoricoPercorsi screen = open(StoricoPercorsi.class, new Intent());
		screen.findViewById(R.id.inviaButtonLPos).performClick();
		Map map = next(screen, Map.class);
		await(map.getResponse());
		final GoogleMap[] google = new GoogleMap[1];
		((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.mapview))
				.getMapAsync(m -> google[0] = m);
		Marker marker = google[0].getMarkers().get(0);
		assertEquals(45.584, marker.getPosition().latitude, 1e-9);
		assertTrue(marker.getSnippet().contains("Data: "));
		// The adapter builds a view group whose first child holds the title.
		View window = google[0].getInfoWindowAdapter().getInfoContents(marker);
		assertEquals("Info Posizione", ((TextView) ((android.view.ViewGroup) window).getChildAt(0)).getText());
		assertEquals(13, google[0].getCamera().zoom, 0);

		// Contract 102 has no last position, so Map only shows an alert.
		storeUser("mario", "rossi123", 102);
		Map none = open(Map.class, new Intent());
		await(none.getResponse());
		assertEquals("Nessuna posizione disponibile", alertMessage());
	}

}
