/*
 * Checks how HttpConnection turns a server answer into Response flags, and how a screen's polling
 * step reads them. fetch runs one real connection against a throwaway local HTTP server, while
 * poll sets a screen's dialog and response and runs one step directly. The tests cover the flag
 * order (timeout, authorization, connection error, then success), polling that survives a stop and
 * restart, and a refused login that removes the stored user.
 */
package it.patty.activity;

import static it.patty.activity.TestSupport.alertMessage;
import static it.patty.activity.TestSupport.await;
import static it.patty.activity.TestSupport.idle;
import static it.patty.activity.TestSupport.next;
import static it.patty.activity.TestSupport.open;
import static it.patty.activity.TestSupport.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import it.patty.comunication.AppEvent;
import it.patty.comunication.request.Request;
import it.patty.comunication.response.AuthResponse;
import it.patty.comunication.response.Response;
import it.patty.comunication.response.SosResponse;
import it.patty.connection.HttpConnection;
import it.patty.database.DataBaseHelper;
import it.patty.database.UserDAO;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HexFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * How an answer becomes the Response flags, and the order in which a screen reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

	/** Answers /<status>/<hex body> with that status and body. */
	private static Response fetch(SosActivity screen, int status, String hexBody) throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress to build
		// the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] body = HexFormat.of().parseHex(hexBody);
			// In this server a length of -1 means no body at all, while 0 would mean chunked, so
			// empty answers need -1.
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// An anonymous Request whose URL points at the local server, so HttpConnection needs
		// nothing else from the test.
		Request request = new Request() {
			@Override
			public String encodeUrl() {
				return url;
			}
		};
		SosResponse response = new SosResponse();
		try {
			// run is called on the test thread, so the response is filled before fetch returns,
			// and the server stops even if run throws.
			new HttpConnection(new AppEvent(request, response, screen)).run();
		} finally {
			server.stop(0);
		}
		return response;
	}

	@Test
	public void answersBecomeFlags() throws Exception {
		SosActivity screen = open(SosActivity.class, new Intent());
		Response ok = fetch(screen, 200, "0000000131");
		assertTrue(ok.getResponse());
		// Besides filling the response, HttpConnection hands that same object to the waiting
		// screen.
		assertSame(ok, screen.getResponse());

		// A 401 clears USER_AUTHORIZED, while a 500 sets CONNECTION_ERROR and leaves the user
		// authorized, so a screen can tell the two apart.
		assertFalse(fetch(screen, 401, "").isUSER_AUTHORIZED());
		Response other = fetch(screen, 500, "");
		assertTrue(other.isCONNECTION_ERROR());
		assertTrue(other.isUSER_AUTHORIZED());
		// Same one-byte tail but different leading four bytes: this counts as a connection error,
		// and getResponse stays false.
		Response shortBody = fetch(screen, 200, "0000000a31");
		assertTrue(shortBody.isCONNECTION_ERROR());
		assertFalse(shortBody.getResponse());
		assertTrue(fetch(screen, 200, "ffffffff31").isCONNECTION_ERROR());
	}

	private static void poll(AbstractActivity screen, Response response) {
		// Sets up what a running request leaves on a screen, a shown progress dialog and a
		// response, then runs one polling step.
		screen.dialog = ProgressDialog.show(screen, "", "Attendere...", true);
		screen.setResponse(response);
		screen.run();
	}

	@Test
	public void screenChecksTimeoutThenAuthorizationThenErrorThenDone() throws Exception {
		SosActivity screen = open(SosActivity.class, new Intent());
		SosResponse r = new SosResponse();
		// Timeout is checked first: it wins even though the user is also unauthorized, and the
		// step closes the dialog.
		r.setTIMEOUT_OCCOUR(true);
		r.setUSER_AUTHORIZED(false);
		poll(screen, r);
		assertEquals("Timeout operazione, riprovare", alertMessage());
		assertFalse(screen.dialog.isShowing());

		// With no timeout, an unauthorized user wins over a connection error.
		r = new SosResponse();
		r.setUSER_AUTHORIZED(false);
		r.setCONNECTION_ERROR(true);
		poll(screen, r);
		assertEquals("Utente non esistente, controllare username e password", alertMessage());

		r = new SosResponse();
		// A connection error wins over an answer that is already marked as received.
		r.setCONNECTION_ERROR(true);
		r.response = true;
		poll(screen, r);
		assertEquals("Errore di comunicazione, riprovare", alertMessage());

		r = new SosResponse();
		// With no flag set and no answer yet, the dialog stays up; once response turns true, it is
		// closed after idle(1) and the success alert shows.
		poll(screen, r);
		assertTrue(screen.dialog.isShowing());
		r.response = true;
		idle(1);
		assertFalse(screen.dialog.isShowing());
		assertEquals("Allarme SOS inviato con successo.", alertMessage());
	}

	@Test
	public void pollingGoesOnWhenTheScreenComesBack() throws Exception {
		storeUser("mario", "rossi123", 101);
		ActivityController<SosActivity> sos = Robolectric.buildActivity(SosActivity.class).setup();
		sos.get().findViewById(R.id.inviaButton).performClick();
		// The screen is stopped while the request is in flight; the answer arrives meanwhile, yet
		// the dialog stays until the screen resumes.
		sos.pause().stop();
		await(sos.get().getResponse());
		assertTrue(sos.get().dialog.isShowing());
		sos.restart().resume();
		idle(1);
		assertFalse(sos.get().dialog.isShowing());
		assertEquals("Allarme SOS inviato con successo.", alertMessage());

		// Map sends a request of its own during setup, with no click, and behaves the same across
		// a stop and restart.
		ActivityController<Map> map = Robolectric.buildActivity(Map.class).setup().pause().stop();
		await(map.get().getResponse());
		assertTrue(map.get().dialog.isShowing());
		map.restart().resume();
		idle(1);
		assertFalse(map.get().dialog.isShowing());
	}

	@Test
	public void unauthorizedLoginReachesTheScreen() throws Exception {
		// With no stored user, the start page leads to Registration; after a user is stored, a
		// refused AuthResponse leads there again and the stored user is gone.
		InitialPage start = open(InitialPage.class, new Intent());
		next(start, Registration.class);
		storeUser("mario", "rossi123", 101);
		AuthResponse refused = new AuthResponse();
		refused.setUSER_AUTHORIZED(false);
		poll(start, refused);
		next(start, Registration.class);
		assertNull(new UserDAO(new DataBaseHelper(RuntimeEnvironment.getApplication())).fetchUser());
	}

}
