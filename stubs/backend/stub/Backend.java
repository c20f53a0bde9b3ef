/*
 * Stand-in for the app's backend (hosts central.example, services.example, positions.example,
 * traffic-host.example and traffic-maps.example), which can't be had here. One program on the JDK's
 * HTTP server: the app reaches it through the JVM's http.proxyHost/http.proxyPort, so every request
 * arrives with its full URL. Each answer is computed from the request and the data file read at
 * start; the traffic layer of the map server (a renderer) is a transparent image of the size asked.
 *
 * Alone, from the project root: java stubs/backend/stub/Backend.java [data file] [port]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Backend {

	public static final int DEFAULT_PORT = 8080;

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
	private static final DateTimeFormatter INSTANT = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH:mm:ss");

	/** The rows of the data file by kind (user, contract, route, point, poi, event, junction). */
	private final Map<String, List<String[]>> data = new HashMap<>();
	private final List<Integer> alarms = Collections.synchronizedList(new ArrayList<>());
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		Backend b = start(args.length > 0 ? args[0] : "stubs/backend/data.txt",
				args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
		System.out.println("Backend stand-in on port " + b.port());
	}

	/** Port 0 takes a free one. */
	public static Backend start(String dataFile, int port) throws IOException {
		Backend b = new Backend();
		b.load(dataFile);
		b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		b.server.createContext("/", ex -> {
			try {
				b.handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				ex.sendResponseHeaders(500, -1);
			} finally {
				ex.close();
			}
		});
		b.server.start();
		return b;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Contract ids of the SOS alarms received, oldest first. */
	public List<Integer> alarms() {
		return alarms;
	}

	/** Every request URL received, oldest first. */
	public List<String> requests() {
		return requests;
	}

	private void load(String file) throws IOException {
		try (BufferedReader in = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.isBlank() || line.startsWith("#"))
					continue;
				String[] f = line.split("\\|", -1);
				if (f[0].equals("track"))
					loadTrack(f);
				else
					rows(f[0]).add(f);
			}
		}
	}

	/** track|contract|first time|seconds between points|lat,lon lat,lon ... becomes point rows. */
	private void loadTrack(String[] f) {
		long t = time(f[2]);
		for (String p : f[4].trim().split("\\s+")) {
			String[] ll = p.split(",");
			rows("point").add(new String[] {"point", f[1], String.valueOf(t), ll[0], ll[1]});
			t += Long.parseLong(f[3]);
		}
	}

	/** "-2 08:10" is 08:10 two days ago, "+3 20:00" three days ahead; epoch seconds. */
	private static long time(String s) {
		String[] p = s.trim().split("\\s+");
		LocalDateTime t = LocalDate.now().plusDays(Integer.parseInt(p[0].replace("+", ""))).atTime(LocalTime.parse(p[1]));
		return t.atZone(ZoneId.systemDefault()).toEpochSecond();
	}

	private List<String[]> rows(String kind) {
		return data.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	private String[] find(String kind, int column, String value) {
		for (String[] r : rows(kind))
			if (r[column].equals(value))
				return r;
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		requests.add(uri.toString());
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").split(":")[0];
		Map<String, String> q = query(uri.getRawQuery());
		String where = host + uri.getPath();
		switch (where) {
			case "central.example/PortletsPaysatCentral/servlet/PattyServlet":
				central(ex, q);
				break;
			case "services.example/greensat/patty/poi":
				poi(ex, q);
				break;
			case "services.example/greensat/patty/safety":
				sos(ex, q);
				break;
			case "services.example/navpoievent/":
				events(ex, q);
				break;
			case "positions.example/LastPosition/position":
				position(ex, q);
				break;
			case "traffic-host.example/traffico/svincoli_xml.jsp":
				junctions(ex, q);
				break;
			case "traffic-maps.example/cgi-bin/mapserv":
				trafficLayer(ex, q);
				break;
			default:
				ex.sendResponseHeaders(404, -1);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return q;
	}

	// ---------------------------------------------------------------- central servlet

	private void central(HttpExchange ex, Map<String, String> q) throws IOException {
		String type = q.getOrDefault("TYPE", "");
		if (type.equals("4")) {
			String[] user = find("user", 3, q.getOrDefault("VAT", ""));
			if (user == null) {
				framed(ex, new byte[] {'0'});
			} else {
				System.out.println("Credenziali di " + user[1] + " inviate al numero " + user[4]);
				framed(ex, user[4].getBytes(StandardCharsets.UTF_8));
			}
			return;
		}
		String[] user = find("user", 1, q.getOrDefault("USER_PAR", ""));
		boolean authorized = user != null && user[2].equals(q.get("PWD_PAR"));
		if (type.equals("1")) {
			if (authorized)
				framed(ex, login(user));
			else
				ex.sendResponseHeaders(401, -1);
			return;
		}
		String[] contract = find("contract", 1, q.getOrDefault("CONTRACT_PAR", ""));
		if (!authorized || contract == null || !contract[2].equals(user[1])) {
			framed(ex, new byte[] {'0'});
		} else if (type.equals("2")) {
			framed(ex, routes(contract[1], LocalDate.parse(q.get("DATE_DA"), DAY), LocalDate.parse(q.get("DATE_A"), DAY)));
		} else if (type.equals("3")) {
			framed(ex, track(contract[1], epoch(LocalDateTime.parse(q.get("DATE_DA"), INSTANT)),
					epoch(LocalDateTime.parse(q.get("DATE_A"), INSTANT))));
		} else {
			ex.sendResponseHeaders(400, -1);
		}
	}

	private static long epoch(LocalDateTime t) {
		return t.atZone(ZoneId.systemDefault()).toEpochSecond();
	}

	private byte[] login(String[] user) throws IOException {
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		DataOutputStream b = new DataOutputStream(block);
		List<String[]> contracts = new ArrayList<>();
		for (String[] c : rows("contract"))
			if (c[2].equals(user[1]))
				contracts.add(c);
		b.writeInt(contracts.size());
		for (String[] c : contracts) {
			ByteArrayOutputStream veicolo = new ByteArrayOutputStream();
			DataOutputStream v = new DataOutputStream(veicolo);
			v.writeUTF(c[5]);
			v.writeUTF(c[6]);
			v.writeUTF(c[7]);
			v.writeInt(Integer.parseInt(c[4]));
			ByteArrayOutputStream element = new ByteArrayOutputStream();
			DataOutputStream e = new DataOutputStream(element);
			e.writeInt(veicolo.size());
			veicolo.writeTo(e);
			e.writeInt(Integer.parseInt(c[1]));
			e.writeInt(Integer.parseInt(c[3]));
			e.writeInt(Integer.parseInt(c[4]));
			b.writeInt(element.size());
			element.writeTo(b);
		}
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataOutputStream p = new DataOutputStream(payload);
		p.writeInt(block.size());
		block.writeTo(p);
		p.writeInt(Integer.parseInt(user[5]));
		return payload.toByteArray();
	}

	/** Routes starting on a day in [from, to]; the single byte '1' when there is none. */
	private byte[] routes(String contract, LocalDate from, LocalDate to) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		long start = from.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		long end = to.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		for (String[] r : rows("route")) {
			long t = time(r[2]);
			if (!r[1].equals(contract) || t < start || t >= end)
				continue;
			d.writeInt((int) t);
			writeBytes(d, r[4]);
			d.writeInt((int) time(r[3]));
			writeBytes(d, r[5]);
			d.writeInt((int) Math.round(Double.parseDouble(r[6]) * 10));
			writeBytes(d, r[7]);
		}
		return out.size() > 0 ? out.toByteArray() : new byte[] {'1'};
	}

	private static void writeBytes(DataOutputStream d, String s) throws IOException {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		d.writeInt(b.length);
		d.write(b);
	}

	/** Track points in [from, to] (epoch seconds); the single byte '1' when there is none. */
	private byte[] track(String contract, long from, long to) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		for (String[] p : rows("point")) {
			long t = Long.parseLong(p[2]);
			if (!p[1].equals(contract) || t < from || t > to)
				continue;
			d.writeInt(scaled(p[3]));
			d.writeInt(scaled(p[4]));
			d.writeInt((int) t);
			d.writeShort(0);
			d.writeShort(0);
		}
		return out.size() > 0 ? out.toByteArray() : new byte[] {'1'};
	}

	private static int scaled(String degrees) {
		return (int) Math.round(Double.parseDouble(degrees) * 100000);
	}

	/** The newest track point of the contract, or null. */
	private String[] newestPoint(String contract) {
		String[] newest = null;
		for (String[] p : rows("point"))
			if (p[1].equals(contract) && (newest == null || Long.parseLong(p[2]) > Long.parseLong(newest[2])))
				newest = p;
		return newest;
	}

	// ---------------------------------------------------------------- services

	private void position(HttpExchange ex, Map<String, String> q) throws IOException {
		String contract = q.getOrDefault("cnid", "");
		String[] p = newestPoint(contract);
		if (find("contract", 1, contract) == null) {
			framed(ex, new byte[] {0});
		} else if (p == null) {
			framed(ex, new byte[] {1});
		} else {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.writeInt(scaled(p[3]));
			d.writeInt(scaled(p[4]));
			d.writeLong(Long.parseLong(p[2]) * 1000);
			framed(ex, out.toByteArray());
		}
	}

	private void sos(HttpExchange ex, Map<String, String> q) throws IOException {
		String[] contract = find("contract", 1, q.getOrDefault("cnid", ""));
		if (contract == null || !"1".equals(q.get("type"))) {
			ex.sendResponseHeaders(400, -1);
			return;
		}
		alarms.add(Integer.parseInt(contract[1]));
		System.out.println("Allarme SOS per il contratto " + contract[1] + " (" + contract[5] + ")");
		framed(ex, new byte[] {1});
	}

	/** Points of interest of one category within rd metres of the centre, nearest first. */
	private void poi(HttpExchange ex, Map<String, String> q) throws IOException {
		String lat = q.getOrDefault("lats1", "");
		String lon = q.getOrDefault("lons1", "");
		if (lat.isEmpty() || lon.isEmpty()) {
			String[] p = newestPoint(q.getOrDefault("cnid", ""));
			lat = p == null ? "" : p[3];
			lon = p == null ? "" : p[4];
		}
		List<double[]> found = new ArrayList<>();
		if (!lat.isEmpty()) {
			double radius = Double.parseDouble(q.getOrDefault("rd", "0"));
			List<String[]> pois = rows("poi");
			for (int i = 0; i < pois.size(); i++) {
				String[] p = pois.get(i);
				double m = metres(Double.parseDouble(lat), Double.parseDouble(lon), Double.parseDouble(p[4]),
						Double.parseDouble(p[5]));
				if (p[1].equals(q.get("cat")) && m <= radius)
					found.add(new double[] {m, i});
			}
		}
		found.sort(Comparator.comparingDouble(f -> f[0]));
		int max = Integer.parseInt(q.getOrDefault("max", "0"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.writeUTF(lon);
		d.writeUTF(lat);
		d.writeInt(Math.min(max, found.size()));
		for (double[] f : found.subList(0, Math.min(max, found.size()))) {
			String[] p = rows("poi").get((int) f[1]);
			element(d, p[2], p[3], p[5], p[4], p[6], p[7], f[0] < 1000 ? Math.round(f[0]) + " m"
					: String.format(java.util.Locale.ITALY, "%.1f km", f[0] / 1000));
		}
		framed(ex, out.toByteArray());
	}

	/** One length-prefixed element of UTF fields. */
	private static void element(DataOutputStream d, String... fields) throws IOException {
		ByteArrayOutputStream element = new ByteArrayOutputStream();
		DataOutputStream e = new DataOutputStream(element);
		for (String f : fields)
			e.writeUTF(f);
		d.writeInt(element.size());
		element.writeTo(d);
	}

	private static double metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Events in a zone, region or province of zid, overlapping [stts, endts], of category cats if given. */
	private void events(HttpExchange ex, Map<String, String> q) throws IOException {
		List<String> zid = Arrays.asList(q.getOrDefault("zid", "").split(","));
		long from = Long.parseLong(q.getOrDefault("stts", "0"));
		long to = Long.parseLong(q.getOrDefault("endts", "0"));
		String cats = q.getOrDefault("cats", "");
		List<String[]> found = new ArrayList<>();
		for (String[] e : rows("event"))
			if ((zid.contains(e[5]) || zid.contains(e[6]) || zid.contains(e[7])) && time(e[10]) >= from
					&& time(e[9]) <= to && (cats.isEmpty() || cats.equals(e[8])))
				found.add(e);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.writeLong(System.currentTimeMillis());
		d.writeUTF("it_IT");
		d.writeInt(200);
		d.writeUTF("-1");
		d.writeInt(3);
		d.writeInt(found.size());
		for (String[] e : found) {
			ByteArrayOutputStream element = new ByteArrayOutputStream();
			DataOutputStream b = new DataOutputStream(element);
			b.writeUTF(String.valueOf(rows("event").indexOf(e)));
			b.writeUTF(e[2]);
			b.writeUTF(e[4]);
			b.writeUTF(e[3]);
			b.writeInt(3);
			b.writeUTF(e[1]);
			b.writeLong(time(e[9]));
			b.writeLong(time(e[10]));
			b.writeUTF(e[12]);
			b.writeUTF(e[8]);
			b.writeUTF(e[11]);
			b.writeInt(0);
			b.writeInt(0);
			d.writeInt(element.size());
			element.writeTo(d);
		}
		framed(ex, out.toByteArray());
	}

	// ---------------------------------------------------------------- traffic

	/** The junctions of one highway section in order; each one's segment ends at the next junction. */
	private void junctions(HttpExchange ex, Map<String, String> q) throws IOException {
		List<String[]> list = new ArrayList<>();
		for (String[] j : rows("junction"))
			if (j[1].equals(q.get("rn")) && j[2].equals(q.get("qt")))
				list.add(j);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<svincoli>\n");
		for (int i = 0; i < list.size(); i++) {
			String[] a = list.get(i);
			String[] b = list.get(Math.min(i + 1, list.size() - 1));
			double midLat = (Double.parseDouble(a[5]) + Double.parseDouble(b[5])) / 2;
			double midLon = (Double.parseDouble(a[6]) + Double.parseDouble(b[6])) / 2;
			xml.append("<svincolo><nome>").append(escape(a[3])).append("</nome>")
					.append("<da_lcd x=\"").append(a[6]).append("\" y=\"").append(a[5]).append("\">").append(a[4]).append("</da_lcd>")
					.append("<a_lcd x=\"").append(b[6]).append("\" y=\"").append(b[5]).append("\">").append(b[4]).append("</a_lcd>")
					.append("<dir0>").append(a[7]).append("</dir0><dir1>").append(a[8]).append("</dir1>")
					.append("<zoomTo x=\"").append(midLon).append("\" y=\"").append(midLat).append("\">12</zoomTo>")
					.append("</svincolo>\n");
		}
		xml.append("</svincoli>\n");
		send(ex, "text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A map server renders the traffic layer; the stand-in answers a transparent image of that size. */
	private void trafficLayer(HttpExchange ex, Map<String, String> q) throws IOException {
		int w = Integer.parseInt(q.getOrDefault("WIDTH", "0"));
		int h = Integer.parseInt(q.getOrDefault("HEIGHT", "0"));
		if (w < 1 || h < 1 || w > 4096 || h > 4096 || q.getOrDefault("BBOX", "").split(",").length != 4) {
			ex.sendResponseHeaders(400, -1);
			return;
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", png);
		send(ex, "image/png", png.toByteArray());
	}

	// ---------------------------------------------------------------- framing

	/** 4-byte big-endian length, then the payload. */
	private static void framed(HttpExchange ex, byte[] payload) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		new DataOutputStream(body).writeInt(payload.length);
		body.write(payload);
		send(ex, "application/octet-stream", body.toByteArray());
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

}
