/*
 * Drives the event search and point-of-interest screens against the backend in TestSupport, then
 * checks the result lists and alerts. DeviceGeocoder replaces the platform Geocoder for the
 * address test, and select picks spinner entries by their label.
 */
package it.patty.activity;

import static it.patty.activity.TestSupport.alertMessage;
import static it.patty.activity.TestSupport.await;
import static it.patty.activity.TestSupport.idle;
import static it.patty.activity.TestSupport.next;
import static it.patty.activity.TestSupport.open;
import static it.patty.activity.TestSupport.storeUser;
import static it.patty.activity.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import it.patty.beans.Poi;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Events, points of interest and their result list.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsAndPoiTest {

	/** The device's geocoding service: the addresses it knows, whose first line holds the name asked. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		/**
		 * Set by the test before any search; it is static because Robolectric creates the shadow
		 * instance itself.
		 */
		static List<Address> known;

		@Implementation
		protected List<Address> getFromLocationName(String name, int max) {
			// Keeps the addresses whose first line contains the asked text, in list order, at most
			// max of them.
			return known.stream().filter(a -> a.getAddressLine(0).contains(name)).limit(max).toList();
		}
	}

	/**
	 * Selects the entry whose text equals label; if several match, the last one wins, and if none
	 * match, the spinner is left as is.
	 */
	private static void select(Eventi screen, int spinner, String label) {
		Spinner s = (Spinner) screen.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).equals(label))
				s.setSelection(i);
		idle(0);
	}

	@Test
	public void eventSearchSendsTheMostSpecificPlaceAndCategory() throws Exception {
		storeUser("mario", "rossi123", 101);
		Eventi screen = open(Eventi.class, new Intent());
		select(screen, R.id.spinnerZone, "Nord");
		// Choosing a zone narrows the region list, and choosing a region narrows the province
		// list.
		assertEquals(8, ((Spinner) screen.findViewById(R.id.spinnerRegioni)).getCount());
		select(screen, R.id.spinnerRegioni, "Lombardia");
		assertEquals(13, ((Spinner) screen.findViewById(R.id.spinnerProvince)).getCount());
		select(screen, R.id.spinnerProvince, "Milano");
		select(screen, R.id.spinnerCategorie, "Musica");
		screen.findViewById(R.id.inviaButton).performClick();
		await(screen.getResponse());
		// The last request must carry zid=24, Milano's province id in TableProvince, as the most
		// specific place chosen; the trailing & keeps zid=240 from matching.
		assertEquals(true, TestSupport.BACKEND.requests().get(TestSupport.BACKEND.requests().size() - 1)
				.contains("zid=24&") );

		PoiInterestResult result = next(screen, PoiInterestResult.class);
		ListView list = result.getListView();
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Each row reads number) title, then a second line of text after the newline.
		assertEquals("1) CONCERTO IN PIAZZA\nTutte le sere alle 21 Piazza del Duomo, Milano",
				((TextView) row.findViewById(R.id.textPoi)).getText().toString());
		// Tapping a row shows the event's description in an alert.
		tap(list, 0);
		assertEquals("Musica dal vivo sul sagrato", alertMessage());

		// Only the province changes; a search with no results shows an alert instead of a list.
		select(screen, R.id.spinnerProvince, "Pavia");
		screen.findViewById(R.id.inviaButton).performClick();
		await(screen.getResponse());
		assertEquals("Nessun evento trovato", alertMessage());
	}

	@Test
	public void pointsOfInterestAroundTheVehicle() throws Exception {
		storeUser("mario", "rossi123", 101);
		PointOfInterest screen = open(PointOfInterest.class, new Intent());
		ListView categories = (ListView) screen.findViewById(R.id.listView);
		// Nine categories, the last with a loaded image; the GPS option shows the category panel.
		assertEquals(9, categories.getCount());
		assertNotNull(((Poi) categories.getItemAtPosition(8)).getImage());
		screen.findViewById(R.id.optionGps).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearPoiCat).getVisibility());

		// With the GPS option, tapping a category sends a search, and its two results open in the
		// list.
		tap(categories, 0);
		await(screen.getResponse());
		PoiInterestResult result = next(screen, PoiInterestResult.class);
		assertEquals(2, result.getListView().getCount());
		tap(result.getListView(), 0);
		// The alert gives name, address, telephone, distance and category, one per line.
		assertEquals("Hotel de la Ville\nViale Regina Margherita 15, Monza\n039 382581\n96 m\nHotel", alertMessage());

		// The sixth category finds nothing, so an alert appears instead of a list.
		tap(categories, 5);
		await(screen.getResponse());
		assertEquals("Nessun punto di interesse trovato", alertMessage());
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void pointsOfInterestAroundAnAddress() throws Exception {
		storeUser("mario", "rossi123", 101);
		PointOfInterest screen = open(PointOfInterest.class, new Intent());
		Address rome = new Address(Locale.ITALIAN);
		rome.setAddressLine(0, "Largo di Torre Argentina, Roma");
		rome.setLatitude(41.8957);
		rome.setLongitude(12.4769);
		// Must be set before the search button is pressed, since the shadow reads it then.
		DeviceGeocoder.known = List.of(rome);

		screen.findViewById(R.id.optionScegli).performClick();
		((EditText) screen.findViewById(R.id.editTextVia)).setText("Torre Argentina");
		screen.findViewById(R.id.buttonCerca).performClick();
		ListView addresses = (ListView) screen.findViewById(R.id.listViewScegliVia);
		// The address list shows each address line with a leading space.
		assertEquals(" Largo di Torre Argentina, Roma", addresses.getItemAtPosition(0));
		tap(addresses, 0);
		// After an address is picked, a category tap searches around it and finds one result.
		tap((ListView) screen.findViewById(R.id.listView), 5);
		await(screen.getResponse());
		PoiInterestResult result = next(screen, PoiInterestResult.class);
		assertEquals(1, result.getListView().getCount());
	}

}
