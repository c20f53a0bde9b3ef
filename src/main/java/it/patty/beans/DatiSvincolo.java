/*
 * Junction record filled by SvincoliXMLHandler: a name, two LCD codes with their map points, two
 * direction strings, a centre point and zoom; the three int values arrive as text and are parsed
 * by their setters.
 */
package it.patty.beans;

import com.mapquest.android.maps.GeoPoint;

public class DatiSvincolo {

	private String nome;
	private GeoPoint fromPoint;
	private GeoPoint toPoint;
	private int fromLCD;
	private int toLCD;
	private String dir0, dir1;
	private String nomeFrom, nomeTo;
	private int zoom;
	public String getNomeFrom() {
		return nomeFrom;
	}

	public void setNomeFrom(String nomeFrom) {
		this.nomeFrom = nomeFrom;
	}

	public String getNomeTo() {
		return nomeTo;
	}

	public void setNomeTo(String nomeTo) {
		this.nomeTo = nomeTo;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(String zoom) {
		// Integer.parseInt rejects blanks, spaces and decimals with NumberFormatException, so the
		// zoomTo text must be bare digits, e.g. "12".
		this.zoom = Integer.parseInt(zoom);
	}

	/**
	 * Set from the zoomTo element's x/y attributes, unlike zoom, which comes from that element's
	 * text.
	 */
	private GeoPoint center;

	public GeoPoint getCenter() {
		return center;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public String getDir0() {
		return dir0;
	}

	public void setDir0(String dir0) {
		this.dir0 = dir0;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDir1() {
		return dir1;
	}

	public void setDir1(String dir1) {
		this.dir1 = dir1;
	}

	public int getFromLCD() {
		return fromLCD;
	}

	public void setFromLCD(String fromLCD) {
		// Same parsing as setZoom; an empty da_lcd element throws here.
		this.fromLCD = Integer.parseInt(fromLCD);
	}

	public GeoPoint getFromPoint() {
		return fromPoint;
	}

	public void setFromPoint(GeoPoint fromPoint) {
		this.fromPoint = fromPoint;
	}

	public int getToLCD() {
		return toLCD;
	}

	public void setToLCD(String toLCD) {
		this.toLCD = Integer.parseInt(toLCD);
	}

	public GeoPoint getToPoint() {
		return toPoint;
	}

	public void setToPoint(GeoPoint toPoint) {
		this.toPoint = toPoint;
	}

}
