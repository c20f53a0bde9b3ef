/*
 * Checks two map helpers. One is the bounding-box string MapUtils.getBBOX builds from two
 * GeoPoints; the other is the SAX handler that turns a junction XML feed into DatiSvincolo
 * records.
 */
package it.patty.util;

import static org.junit.Assert.assertEquals;

import com.mapquest.android.maps.GeoPoint;

import it.patty.beans.DatiSvincolo;
import it.patty.beans.SvincoliXMLHandler;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

	@Test
	public void bboxIsInSphericalMercatorMetres() {
		// The box reads x1,y1,x2,y2 in spherical-Mercator metres, with x from longitude. For
		// example, x = 6378137 × 9° in radians ≈ 1001875.42, and y for 45° is 6378137 ×
		// ln(tan(67.5°)) ≈ 5621521.49.
		String[] box = MapUtils.getBBOX(new GeoPoint(0, 0), new GeoPoint(45.0, 9.0)).split(",");
		assertEquals(0, Double.parseDouble(box[0]), 0.01);
		assertEquals(0, Double.parseDouble(box[1]), 0.01);
		assertEquals(1001875.42, Double.parseDouble(box[2]), 0.01);
		assertEquals(5621521.49, Double.parseDouble(box[3]), 0.01);
		// Longitude −180 maps to −20037508.34, and latitude −45 mirrors +45 with the sign flipped.
		String[] south = MapUtils.getBBOX(new GeoPoint(-45.0, -180.0), new GeoPoint(0, 0)).split(",");
		assertEquals(-20037508.34, Double.parseDouble(south[0]), 0.01);
		assertEquals(-5621521.49, Double.parseDouble(south[1]), 0.01);
	}

	@Test
	public void feedWithSeveralJunctions() throws Exception {
		// The leading <nome> outside any <svincolo> must not create or rename a record. In each
		// element, attribute x is longitude and y is latitude, the element text of da_lcd/a_lcd is
		// the location code, and the zoomTo text is the zoom level.
		String feed = "<svincoli><nome>fuori</nome>"
				+ "<svincolo><nome>Milano Sud</nome><da_lcd x=\"9.234\" y=\"45.403\">1001</da_lcd>"
				+ "<a_lcd x=\"9.467\" y=\"45.301\">1002</a_lcd><dir0>flusso_regolare</dir0>"
				+ "<dir1>flusso_bloccato</dir1><zoomTo x=\"9.35\" y=\"45.35\">12</zoomTo></svincolo>\n"
				+ "<svincolo><nome>Lodi</nome><da_lcd x=\"9.467\" y=\"45.301\">1002</da_lcd>"
				+ "<a_lcd x=\"9.467\" y=\"45.301\">1002</a_lcd><dir0>a</dir0><dir1>b</dir1>"
				+ "<zoomTo x=\"9.467\" y=\"45.301\">13</zoomTo></svincolo></svincoli>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The setting is applied before newSAXParser(), because it only affects parsers the
		// factory creates afterwards.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		SvincoliXMLHandler handler = new SvincoliXMLHandler();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(feed)));

		Vector<DatiSvincolo> list = handler.getVecSvincoli();
		assertEquals(2, list.size());
		DatiSvincolo first = list.get(0);
		assertEquals("Milano Sud", first.getNome());
		// 45.403 from the y attribute becomes 45403000 as a latitude in millionths of a degree.
		assertEquals(45403000, first.getFromPoint().getLatitudeE6());
		assertEquals(9467000, first.getToPoint().getLongitudeE6());
		assertEquals(1002, first.getToLCD());
		assertEquals("flusso_bloccato", first.getDir1());
		// The centre comes from zoomTo's x and y attributes: y="45.35" and x="9.35" give
		// GeoPoint(45350000, 9350000).
		assertEquals(new GeoPoint(45350000, 9350000), first.getCenter());
		assertEquals(12, first.getZoom());
		assertEquals(13, list.get(1).getZoom());
	}

}
