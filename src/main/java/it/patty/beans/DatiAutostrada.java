/*
 * Motorway record: key, display name, map centre longitude and latitude, zoom level and an int t.
 */
package it.patty.beans;

public class DatiAutostrada {
private String key;
private String nome;
private double c_lon, c_lat;
private int t,zoom;


/**
 * Zoom comes before t in the arguments, the reverse of the field order, so swapping them still
 * compiles.
 */
public DatiAutostrada(String key, String nome, double c_lon, double c_lat,
		int zoom, int t) {
	super();
	this.key = key;
	this.nome = nome;
	this.c_lon = c_lon;
	this.c_lat = c_lat;
	this.t = t;
	this.zoom = zoom;
}

public int getZoom() {
	return zoom;
}

public void setZoom(int zoom) {
	this.zoom = zoom;
}

public String getNome() {
	return nome;
}
public void setNome(String nome) {
	this.nome = nome;
}
public double getC_lon() {
	return c_lon;
}
public void setC_lon(double c_lon) {
	this.c_lon = c_lon;
}
public double getC_lat() {
	return c_lat;
}
public void setC_lat(double c_lat) {
	this.c_lat = c_lat;
}
public String getKey() {
	return key;
}
public void setKey(String key) {
	this.key = key;
}
public int getT() {
	return t;
}
public void setT(int t) {
	this.t = t;
}

@Override
public String toString() {
	// Shows just the name; returns null if nome was never set.
	return getNome();
}


}
