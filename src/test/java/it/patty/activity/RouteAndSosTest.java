/*
 * Tests the route screen PercosoDaA and the SOS screen against the Backend. The two GPS buttons
 * put the vehicle position of the current contract, held by ContrattoManager, into the start or
 * the arrival field. The search button builds a map view intent from the two fields. SOS sends an
 * alarm carrying the contract id, then returns to InitialPage.
 */
package it.patty.activity;

import static it.patty.activity.TestSupport.BACKEND;
import static it.patty.activity.TestSupport.alertMessage;
import static it.patty.activity.TestSupport.await;
import static it.patty.activity.TestSupport.next;
import static it.patty.activity.TestSupport.open;
import static it.patty.activity.TestSupport.startedIntent;
import static it.patty.activity.TestSupport.storeUser;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import it.patty.util.ContrattoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Route from A to B and the SOS alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteAndSosTest {

	/** A tap on a GPS button of the route screen, once its answer is in. */
	private static void gps(PercosoDaA screen, int button) throws InterruptedException {
		// The click starts a request; await waits for it and lets the screen fill in its field.
		screen.findViewById(button).performClick();
		await(screen.getResponse());
	}

	private static EditText field(PercosoDaA screen, int id) {
		return (EditText) screen.findViewById(id);
	}

	@Test
	public void gpsButtonsFillTheFieldsAndSearchOpensDirections() throws Exception {
		storeUser("mario", "rossi123", 101);
		PercosoDaA screen = open(PercosoDaA.class, new Intent());
		gps(screen, R.id.buttonGps);
		// Contract 101's vehicle has a position in the backend data, written as latitude and
		// longitude separated by a space.
		assertEquals("45.584 9.274", field(screen, R.id.editTextViaPartenza).getText().toString());
		assertEquals("", field(screen, R.id.editTextViaArrivo).getText().toString());

		field(screen, R.id.editTextViaArrivo).setText("Piazza del Duomo, Milano");
		screen.findViewById(R.id.buttonCercaPercorso).performClick();
		Intent directions = startedIntent(screen);
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		// Both fields are URL-encoded in the query: spaces become %20 and the comma becomes %2C.
		assertEquals("http://maps.google.com/maps?saddr=45.584%209.274&daddr=Piazza%20del%20Duomo%2C%20Milano",
				directions.getData().toString());
	}

	@Test
	public void vehicleWithoutPositionLeavesTheFields() throws Exception {
		// Contract 102's vehicle has no position, so the GPS button only shows an alert.
		storeUser("mario", "rossi123", 102);
		PercosoDaA screen = open(PercosoDaA.class, new Intent());
		gps(screen, R.id.buttonGps);
		assertEquals("Impossibile recuperare posizione da gps Veicolo", alertMessage());
		assertEquals("", field(screen, R.id.editTextViaPartenza).getText().toString());

		// The contract is switched to 101 without reopening the screen, so the button must read
		// ContrattoManager at click time. buttonGps2 fills only the arrival field.
		ContrattoManager.getInstance().setIdContratto(101);
		gps(screen, R.id.buttonGps2);
		assertEquals("", field(screen, R.id.editTextViaPartenza).getText().toString());
		assertEquals("45.584 9.274", field(screen, R.id.editTextViaArrivo).getText().toString());
	}

	@Test
	public void sosReachesTheBackendAndReturnsToStart() throws Exception {
		storeUser("mario", "rossi123", 102);
		SosActivity sos = open(SosActivity.class, new Intent());
		// Remembers the index of the alarm this click will add, since the Backend's list spans
		// every test in the JVM.
		int alarms = BACKEND.alarms().size();
		sos.findViewById(R.id.inviaButton).performClick();
		await(sos.getResponse());
		assertEquals(Integer.valueOf(102), BACKEND.alarms().get(alarms));
		assertEquals("Allarme SOS inviato con successo.", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		next(sos, InitialPage.class);
	}

}
