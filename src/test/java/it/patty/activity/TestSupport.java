/*
 * Starts one Backend for the whole JVM when the class loads and points the HTTP proxy properties
 * at it, so HTTP requests that honour those properties are answered locally. The helpers open
 * activities, follow started intents, run the main looper and wait for responses. storeUser writes
 * the same vehicle, contract and user rows a login would.
 */
package it.patty.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import it.patty.comunication.response.Response;
import it.patty.database.ContrattiDAO;
import it.patty.database.DataBaseHelper;
import it.patty.database.UserDAO;
import it.patty.database.VeicoliDAO;
import it.patty.util.ContrattoManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.Backend;

/**
 * The backend stand-in, started once in the tests' JVM, and the steps the screen tests share.
 */
public class TestSupport {

	/**
	 * Shared by every test class; its request and alarm lists grow across tests, so tests compare
	 * sizes before and after an action.
	 */
	public static final Backend BACKEND;

	static {
		try {
			// Port 0 lets the system choose a free port, which is read back with port().
			BACKEND = Backend.start("stubs/backend/data.txt", 0);
		} catch (Exception e) {
			// A failed start fails class initialisation, so every test that uses TestSupport
			// errors.
			throw new IllegalStateException(e);
		}
		// Requests made through the proxy setting go to the Backend whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(BACKEND.port()));
	}

	/** What Registration stores for mario, with contract 101 chosen. */
	public static void storeUser(String user, String password, int contract) {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		new VeicoliDAO(db).insertVeicolo(201, "Panda", "Fiat", "AB123CD");
		new VeicoliDAO(db).insertVeicolo(202, "Daily", "Iveco", "CD456EF");
		new ContrattiDAO(db).insertContratto(101, 1, 201);
		new ContrattiDAO(db).insertContratto(102, 1, 202);
		db.populateDatabase();
		UserDAO users = new UserDAO(db);
		users.insertUser(user, password);
		// A contract of 0 leaves the user without a chosen contract.
		users.updateUser(contract);
		db.close();
		// The screens read ContrattoManager's singleton, so it must match the stored row.
		ContrattoManager.getInstance().setIdContratto(contract);
	}

	/** Waits for the request behind r to end, then lets the screen's polling see it. */
	public static void await(Response r) throws InterruptedException {
		// Waits at most 20 s and stops early on a response, a connection error, a refused
		// authorisation or a timeout, whichever comes first.
		long end = System.currentTimeMillis() + 20000;
		while (!(r.getResponse() || r.isCONNECTION_ERROR() || !r.isUSER_AUTHORIZED() || r.isTIMEOUT_OCCOUR())
				&& System.currentTimeMillis() < end)
			Thread.sleep(20);
		// Two seconds of looper time let the screen's polling see the finished response.
		idle(2);
	}

	public static void idle(int seconds) {
		// Runs the main-looper tasks that fall due within that much simulated time; 0 runs only
		// those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start, resume and becoming visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that activity started last. */
	public static <T extends Activity> T next(Activity activity, Class<T> expected) {
		Intent intent = startedIntent(activity);
		// Fails with the intent actually started, or null, when it is not for the expected screen.
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
		return open(expected, intent);
	}

	public static Intent startedIntent(Activity activity) {
		// Runs pending looper tasks first, so an activity started from a posted task is recorded.
		idle(0);
		// getNextStartedActivity consumes the intent, so a second call gives the next one or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A tap on the row (or cell) at that position. */
	public static void tap(AdapterView<?> view, int position) {
		// The position also serves as the row id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	public static String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Gives null when no alert has been shown.
		return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
	}

}
