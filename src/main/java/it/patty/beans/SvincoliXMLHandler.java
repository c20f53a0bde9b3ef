/*
 * SAX handler that turns svincolo elements into DatiSvincolo objects collected in a Vector.
 * startDocument resets the state; a svincolo start creates the current object, child starts read
 * x/y attributes into map points, characters gathers text, and child ends store that text in a
 * field. A svincolo end appends the object; elements before the first svincolo are ignored.
 */
package it.patty.beans;

import com.mapquest.android.maps.GeoPoint;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SvincoliXMLHandler extends DefaultHandler {

	private Vector<DatiSvincolo> vecSvincoli;
	private DatiSvincolo svincoloCorrente;
	private String valoreTag = "";

	public Vector<DatiSvincolo> getVecSvincoli() {
		return vecSvincoli;
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		vecSvincoli = new Vector<DatiSvincolo>();
		svincoloCorrente = null;
		valoreTag = "";

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// A text node may arrive in several calls, so pieces are appended rather than replaced.
		valoreTag += new String(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (svincoloCorrente != null) {
			if (localName.equalsIgnoreCase("svincolo")) {
				vecSvincoli.add(svincoloCorrente);
			} else if (localName.equalsIgnoreCase("da_lcd")) {
				svincoloCorrente.setFromLCD(valoreTag);
			} else if (localName.equalsIgnoreCase("a_lcd")) {
				svincoloCorrente.setToLCD(valoreTag);
			} else if (localName.equalsIgnoreCase("dir0")) {
				svincoloCorrente.setDir0(valoreTag);
			} else if (localName.equalsIgnoreCase("dir1")) {
				svincoloCorrente.setDir1(valoreTag);
			} else if (localName.equalsIgnoreCase("nome")) {
				svincoloCorrente.setNome(valoreTag);
			} else if (localName.equalsIgnoreCase("zoomTo")) {
				svincoloCorrente.setZoom(valoreTag);
			}
			// Cleared after each end so the text of the next element, including whitespace between
			// tags, does not join onto this one.
			valoreTag = "";
		}
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Compares localName case-insensitively, so SVINCOLO also matches.
		if (localName.equalsIgnoreCase("svincolo")) {
			svincoloCorrente = new DatiSvincolo();
			valoreTag = "";
		} else if(svincoloCorrente != null){

			if (localName.equalsIgnoreCase("da_lcd")) {
				// y is latitude and x longitude, scaled to millionths of a degree: y="45.25",
				// x="12.5" gives GeoPoint(45250000, 12500000); a missing attribute makes
				// parseDouble throw.
				GeoPoint punto = new GeoPoint((int) (Double
						.parseDouble(attributes.getValue("y")) * 1E6),
						(int) (Double.parseDouble(attributes.getValue("x")) * 1E6));
				svincoloCorrente.setFromPoint(punto);
			} else if (localName.equalsIgnoreCase("a_lcd")) {
				GeoPoint punto = new GeoPoint((int) (Double
						.parseDouble(attributes.getValue("y")) * 1E6),
						(int) (Double.parseDouble(attributes.getValue("x")) * 1E6));
				svincoloCorrente.setToPoint(punto);

			} else if (localName.equalsIgnoreCase("zoomTo")) {
				GeoPoint punto = new GeoPoint((int) (Double
						.parseDouble(attributes.getValue("y")) * 1E6),
						(int) (Double.parseDouble(attributes.getValue("x")) * 1E6));
				svincoloCorrente.setCenter(punto);
			}
			valoreTag = "";
		}
	}

}
