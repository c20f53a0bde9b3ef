/*
 * Drives the start flow under Robolectric through InitialPage, Registration, ResetPaswordView,
 * SelectContratti and the Patty menu. Each request is answered by the Backend that TestSupport
 * starts and routes HTTP through. Each test opens a screen with open, follows the activity it
 * started with next, and waits for a network answer with await. It then checks the database,
 * ContrattoManager or the latest alert. Users come from storeUser or from a real login, so
 * contracts 101 and 102 match those rows and the Backend's data.
 */
package it.patty.activity;

import static it.patty.activity.TestSupport.BACKEND;
import static it.patty.activity.TestSupport.alertMessage;
import static it.patty.activity.TestSupport.await;
import static it.patty.activity.TestSupport.idle;
import static it.patty.activity.TestSupport.next;
import static it.patty.activity.TestSupport.open;
import static it.patty.activity.TestSupport.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import it.patty.database.DataBaseHelper;
import it.patty.database.RegioniDAO;
import it.patty.database.UserDAO;
import it.patty.util.ContrattoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Start, login, password reset and contract choice, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialPageTest {

	/**
	 * Builds a new helper over the application context on each call, so each read sees what the
	 * screens wrote.
	 */
	private static DataBaseHelper db() {
		return new DataBaseHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void freshInstallOpensRegistration() throws Exception {
		// With no stored user the start screen must go straight to Registration; next throws
		// AssertionError if anything else was started.
		next(open(InitialPage.class, new Intent()), Registration.class);
	}

	@Test
	public void loginStoresUserAndTablesThenContractChoiceOpensMainMenu() throws Exception {
		Registration reg = open(Registration.class, new Intent());
		((EditText) reg.findViewById(R.id.userName)).setText("mario");
		((EditText) reg.findViewById(R.id.password)).setText("rossi123");
		reg.findViewById(R.id.inviaButton).performClick();
		// Blocks until the login response ends, then idles the main looper so the screen's polling
		// reacts to it.
		await(reg.getResponse());

		assertEquals("mario", new UserDAO(db()).fetchUser().getUserName());
		// Seven regions for zone 1 shows that the login also filled the region table, not only the
		// user row.
		assertEquals(7, new RegioniDAO(db()).fetchRegioniByZone(1).size());
		SelectContratti select = next(reg, SelectContratti.class);
		ListView list = (ListView) select.findViewById(R.id.contrattiListView);
		assertEquals(2, list.getCount());
		// Position 1 is the second of the two contracts; its row text joins brand, model and
		// plate.
		TextView row = (TextView) list.getAdapter().getView(1, null, list);
		assertEquals("Iveco Daily - CD456EF", row.getText().toString());

		// Picking the row stores its contract id on the user. SelectContratti then returns to
		// InitialPage, which logs in again before it shows the menu.
		list.performItemClick(row, 1, 1);
		assertEquals(102, new UserDAO(db()).fetchUser().getIdContratto());
		InitialPage start = next(select, InitialPage.class);
		await(start.getResponse());
		Patty menu = next(start, Patty.class);
		assertEquals(102, ContrattoManager.getInstance().getIdContratto());
		assertEquals("Veicolo: Iveco CD456EF", ((TextView) menu.findViewById(R.id.veicoloMod)).getText().toString());
	}

	@Test
	public void registrationRefusesEmptyFieldsAndWrongPassword() throws Exception {
		Registration reg = open(Registration.class, new Intent());
		reg.findViewById(R.id.inviaButton).performClick();
		// Empty fields are refused on the device with an alert, so nothing is awaited here.
		assertEquals("Credenziali non valide", alertMessage());

		((EditText) reg.findViewById(R.id.userName)).setText("mario");
		((EditText) reg.findViewById(R.id.password)).setText("sbagliata");
		reg.findViewById(R.id.inviaButton).performClick();
		await(reg.getResponse());
		assertEquals("Utente non esistente, controllare username e password", alertMessage());
		// After a refused login no screen is started and no user row is kept.
		assertNull(shadowOf(reg).getNextStartedActivity());
		assertNull(new UserDAO(db()).fetchUser());
	}

	@Test
	public void passwordResetSendsCredentialsOrRefusesUnknownVat() throws Exception {
		Registration reg = open(Registration.class, new Intent());
		reg.findViewById(R.id.passwordDimenticata).performClick();
		ResetPaswordView reset = next(reg, ResetPaswordView.class);
		EditText vat = (EditText) reset.findViewById(R.id.vat);

		// Comparing the request count before and after the click shows that an empty VAT field
		// sends nothing.
		int sent = BACKEND.requests().size();
		reset.findViewById(R.id.inviaButton).performClick();
		assertEquals(sent, BACKEND.requests().size());

		vat.setText("99999999999");
		reset.findViewById(R.id.inviaButton).performClick();
		await(reset.getResponse());
		assertEquals("Utente inesistente. Controllare i dati immmessi", alertMessage());

		vat.setText("01234567890");
		reset.findViewById(R.id.inviaButton).performClick();
		await(reset.getResponse());
		assertEquals("Credenziali inviate al numero di telefono presente nel contratto.", alertMessage());
		// The negative button of the success alert leads back to Registration.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		next(reset, Registration.class);
	}

	@Test
	public void storedUserIsLoggedInAgain() throws Exception {
		storeUser("mario", "rossi123", 101);
		InitialPage start = open(InitialPage.class, new Intent());
		await(start.getResponse());
		next(start, Patty.class);
	}

	@Test
	public void storedUserWhosePasswordIsRefusedIsWiped() throws Exception {
		// The stored password is one the backend refuses, so the start screen falls back to
		// Registration and removes the stored user.
		storeUser("mario", "vecchia", 101);
		InitialPage start = open(InitialPage.class, new Intent());
		await(start.getResponse());
		next(start, Registration.class);
		assertNull(new UserDAO(db()).fetchUser());
	}

	@Test
	public void storedUserWithoutContractChoosesOne() throws Exception {
		// Contract 0 means none has been chosen, so the start screen opens contract selection.
		storeUser("mario", "rossi123", 0);
		next(open(InitialPage.class, new Intent()), SelectContratti.class);
	}

	@Test
	public void backOnTheWaitingDialogStopsTheRequest() throws Exception {
		storeUser("mario", "rossi123", 101);
		InitialPage start = open(InitialPage.class, new Intent());
		// The waiting dialog is showing while the stored user's login is in progress.
		assertTrue(start.dialog.isShowing());
		start.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(start.dialog.isShowing());
		// Sleeping and then running five seconds of looper time gives a late answer the chance to
		// start a screen; after Back none may be started.
		Thread.sleep(500);
		idle(5);
		assertNull(shadowOf(start).getNextStartedActivity());
	}

}
