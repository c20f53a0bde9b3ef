/*
 * Feeds hand-built big-endian payloads to each decoder and checks the beans they produce. It also
 * checks how the decoders react to length or count fields that run past the data, and to one-byte
 * status answers. bytes() writes the values in the order given, and sized() puts an element's byte
 * length before it. shell() wraps records in the header that BasicDecoder reads before them.
 * assertFails requires decode() to throw.
 */
package it.patty.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.patty.beans.Contratto;
import it.patty.beans.LocalizationBean;
import it.patty.beans.NavTraffic;
import it.patty.beans.POIBean;
import it.patty.beans.PoiEventBean;
import it.patty.beans.TracciatoBean;
import it.patty.beans.User;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecoderTest {

	/** Big-endian bytes of ints, longs, shorts, UTF strings (String) and raw bytes (byte[]). */
	private static byte[] bytes(Object... values) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		// Each value is written by its runtime type. Integer literals box to Integer (4 bytes),
		// 10L to Long (8 bytes), and a short needs an explicit cast (2 bytes). Anything else is
		// cast to byte[], so a Double would throw ClassCastException. Strings use writeUTF: a
		// 2-byte length and then the bytes.
		for (Object v : values) {
			if (v instanceof Integer)
				d.writeInt((Integer) v);
			else if (v instanceof Long)
				d.writeLong((Long) v);
			else if (v instanceof Short)
				d.writeShort((Short) v);
			else if (v instanceof String)
				d.writeUTF((String) v);
			else
				d.write((byte[]) v);
		}
		return out.toByteArray();
	}

	/** The element size, then the element. */
	private static byte[] sized(byte[] element) throws IOException {
		// element.length boxes to Integer, so the prefix is a 4-byte int. For example,
		// sized(bytes("x")) is 00 00 00 03 followed by 00 01 'x'.
		return bytes(element.length, element);
	}

	/**
	 * fail() throws AssertionError, which is an Error and not an Exception. The catch therefore
	 * lets it through, and a decoder that accepts the payload still fails the test.
	 */
	private static void assertFails(Decoder decoder) {
		try {
			decoder.decode();
			fail("decoded a bad payload");
		} catch (Exception expected) {
		}
	}

	@Test
	public void userWithContractsAndItsBadCounts() throws Exception {
		// A contract element is the sized vehicle (plate, model, brand as UTF strings, then an
		// int), followed by three ints. The block is a contract count followed by sized contracts,
		// and the user payload is the sized block followed by the user id 7.
		byte[] contract = bytes(sized(bytes("AB123CD", "Panda", "Fiat", 201)), 101, 5001, 201);
		byte[] block = bytes(1, sized(contract));
		UserDecoder user = new UserDecoder(bytes(sized(block), 7));
		user.decode();
		User u = user.getUser();
		assertEquals(7, u.getUserID());
		Contratto c = u.getContratti()[0];
		assertEquals(101, c.getIdContratto());
		assertEquals(5001, c.getIdGreenBox());
		assertEquals("Fiat", c.getVeicolo().getMarca());
		assertEquals("AB123CD", c.getVeicolo().getTarga());
		// A User holding a Contratto made with no arguments must still give a string, ending in
		// the vehicle label followed by "null".
		assertTrue(new User(7, new Contratto[] {new Contratto()}).toString().endsWith("[DESCRIZIONE VEICOLO]null"));

		// The bad cases are: a count of 1000 with one int after it, an element size of 500 with 4
		// bytes left, a negative element size, and a user block size of 100 with 4 bytes left.
		// Each must throw rather than return partial data.
		assertFails(new ContrattiDecoder(bytes(1000, 0)));
		assertFails(new ContrattiDecoder(bytes(1, 500, 0)));
		assertFails(new ContrattiDecoder(bytes(1, 8, -1, 0)));
		assertFails(new UserDecoder(bytes(100, 0)));
	}

	@Test
	public void pointsOfInterestAndTheirBadCounts() throws Exception {
		// The payload holds two position strings, a count, and then sized elements of seven UTF
		// strings. getXGBPosition returns the first string, the name is the element's second field
		// and the distance its seventh.
		POIDecoder poi = new POIDecoder(bytes("9.27", "45.58", 1,
				sized(bytes("Hotel", "Hotel de la Ville", "9.273", "45.5835", "Viale 15", "039", "96 m"))));
		poi.decode();
		POIBean b = poi.getPoiBeans()[0];
		assertEquals("9.27", poi.getXGBPosition());
		assertEquals("Hotel de la Ville", b.getName());
		assertEquals("96 m", b.getDistance());

		// The bad cases are a negative count, a count of 50 with no elements, and an element size
		// of 100 past the end of the data.
		assertFails(new POIDecoder(bytes("", "", -1)));
		assertFails(new POIDecoder(bytes("", "", 50, 0)));
		assertFails(new POIDecoder(bytes("", "", 1, 100, 0)));
	}

	@Test
	public void routeHistoryRecordsAndOneByteAnswers() throws Exception {
		// Here the text fields are an int byte length followed by raw UTF-8 bytes, not writeUTF.
		// The kilometre field is in tenths: 125 decodes to 12.5.
		byte[] name = "Via Roma".getBytes("UTF-8");
		StoricoDecoder routes = new StoricoDecoder(bytes(1000, name.length, name, 1660, 1, new byte[] {'X'}, 125, 2,
				"5m".getBytes("UTF-8")));
		routes.decode();
		TracciatoBean t = routes.getTracciatiList().get(0);
		assertEquals(1000, t.getDataInizio());
		assertEquals("Via Roma", t.getIndirizzoPartenza());
		assertEquals("X", t.getIndirizzoArrivo());
		assertEquals(12.5, t.getKmPercorsi(), 0);
		assertEquals("5m", t.getTempoTotale());
		// A text length of 999 with only 4 bytes left must throw.
		assertFails(new StoricoDecoder(bytes(1000, 999, 0)));

		// One-byte answers use the characters '0' and '1'. '0' sets the auth error and leaves the
		// list null. '1' means no error and an empty list. Any other byte, such as '7', gives
		// neither.
		StoricoDecoder refused = new StoricoDecoder(new byte[] {'0'});
		refused.decode();
		assertTrue(refused.isAuthError());
		assertNull(refused.getTracciatiList());
		StoricoDecoder none = new StoricoDecoder(new byte[] {'1'});
		none.decode();
		assertFalse(none.isAuthError());
		assertEquals(0, none.getTracciatiList().size());
		StoricoDecoder odd = new StoricoDecoder(new byte[] {'7'});
		odd.decode();
		assertFalse(odd.isAuthError());
		assertNull(odd.getTracciatiList());

		// Each track record is 16 bytes: int latitude, int longitude, int timestamp and two
		// shorts. The integers come back unchanged in the beans.
		StoricoPercorsiDecoder track = new StoricoPercorsiDecoder(bytes(4546420, 919000, 1000, (short) 0, (short) 0,
				4546450, 919050, 1005, (short) 0, (short) 0));
		track.decode();
		LocalizationBean second = track.getTracciatiList().get(1);
		assertEquals(4546450, second.getLat());
		assertEquals(919050, second.getLon());
		assertEquals(1005, second.getTimeStamp());
		StoricoPercorsiDecoder trackRefused = new StoricoPercorsiDecoder(new byte[] {'0'});
		trackRefused.decode();
		assertTrue(trackRefused.isAuthError());
		StoricoPercorsiDecoder noTrack = new StoricoPercorsiDecoder(new byte[] {'1'});
		noTrack.decode();
		assertEquals(0, noTrack.getTracciatiList().size());
	}

	@Test
	public void lastPositionAnswers() throws Exception {
		// The answer is two ints and a long. The long is in milliseconds and becomes the Date's
		// getTime() unchanged.
		LocalizationDecoder position = new LocalizationDecoder(bytes(4558400, 927400, 1700000000000L));
		position.decode();
		assertEquals(4558400, position.getLocBean().getLat());
		assertEquals(927400, position.getLocBean().getLon());
		assertEquals(1700000000000L, position.getLocBean().getData().getTime());

		// Unlike the route answers, these status answers are the byte values 0 and 1, not
		// characters. 1 means no position and 0 means connection error. A payload that is neither,
		// such as {5, 5}, sets no flag.
		LocalizationDecoder none = new LocalizationDecoder(new byte[] {1});
		none.decode();
		assertTrue(none.getLocBean().isNoPosition());
		assertFalse(none.getLocBean().isConnectionError());
		LocalizationDecoder error = new LocalizationDecoder(new byte[] {0});
		error.decode();
		assertTrue(error.getLocBean().isConnectionError());
		LocalizationDecoder odd = new LocalizationDecoder(new byte[] {5, 5});
		odd.decode();
		assertFalse(odd.getLocBean().isNoPosition() || odd.getLocBean().isConnectionError());
	}

	/**
	 * The header is a long, the locale, server message 200, the string "-1", the object type, and
	 * a record count taken from the number of records passed. The records follow, each already
	 * sized.
	 */
	private static byte[] shell(int objectType, Object... records) throws IOException {
		return bytes(10L, "it_IT", 200, "-1", objectType, records.length, bytes(records));
	}

	@Test
	public void navigationObjectsByType() throws Exception {
		// Object type 3 gives a PoiEventBean. After the period come two ints, here 0, and then 2
		// followed by two raw bytes, so both trailing fields fit inside the record.
		byte[] event = sized(bytes("1", "Piazza del Duomo", "9.19", "45.46", 3, "Concerto", 1L, 2L, "Musica dal vivo",
				"1", "Tutte le sere", 0, 2, new byte[2]));
		BasicDecoder events = new BasicDecoder(shell(3, event));
		events.decode();
		PoiEventBean e = (PoiEventBean) events.getResponseShell().getBasicGeoBean()[0];
		assertEquals("Concerto", e.getTitle());
		assertEquals("Piazza del Duomo", e.getAddressLine());
		assertEquals("Tutte le sere", e.getPeriod());
		assertEquals(200, events.getResponseShell().getServerMessage());

		byte[] traffic = sized(bytes("2", "A1", "9", "45", 4, "Coda", 1L, 2L, 30, 0, 3, "9.1", "45.1", 1, "f1", 0, 1,
				"Incidente", 0));
		BasicDecoder jams = new BasicDecoder(shell(4, traffic));
		jams.decode();
		NavTraffic t = (NavTraffic) jams.getResponseShell().getBasicGeoBean()[0];
		assertEquals(30, t.getDelayTime());
		assertEquals("f1", t.getFeatureIdSeq()[0]);
		assertEquals("Incidente", t.getDescription());

		// For object type 1 no bean array is built, so getBasicGeoBean() is null.
		BasicDecoder generic = new BasicDecoder(shell(1, sized(bytes("x"))));
		generic.decode();
		assertNull(generic.getResponseShell().getBasicGeoBean());

		// A trailing size of 999, or of Integer.MAX_VALUE after a 0, past the record's end does
		// not make decode() throw. It leaves that record's slot null, unlike the bad counts below.
		byte[] badRaster = sized(bytes("1", "a", "9", "45", 3, "t", 1L, 2L, "d", "1", "p", 999));
		BasicDecoder raster = new BasicDecoder(shell(3, badRaster));
		raster.decode();
		assertNull(raster.getResponseShell().getBasicGeoBean()[0]);
		byte[] badResources = sized(bytes("1", "a", "9", "45", 3, "t", 1L, 2L, "d", "1", "p", 0, Integer.MAX_VALUE));
		BasicDecoder resources = new BasicDecoder(shell(3, badResources));
		resources.decode();
		assertNull(resources.getResponseShell().getBasicGeoBean()[0]);

		// A record count of 1000 with too little data throws, and no response shell is kept from
		// the partial decode.
		BasicDecoder tooMany = new BasicDecoder(bytes(10L, "it_IT", 200, "-1", 3, 1000, 0));
		assertFails(tooMany);
		assertNull(tooMany.getResponseShell());
		assertFails(new BasicDecoder(bytes(10L, "it_IT", 200, "-1", 3, 1, 500, 0)));
	}

}
