/*
 * Plain holder for one point of interest in a result: category, name, address, telephone, distance
 * and coordinates, each kept as a String with no checks.
 */
package it.patty.beans;

public class POIBean {

	private String tipologia;
	private String name;
	/**
	 * x and y stay text exactly as set, and any conversion to numbers is left to the caller.
	 */
	private String x;
	private String y;
	private String address;
	private String telephone;
	private String distance;

	public String getTipologia() {
		return tipologia;
	}

	public void setTipologia(String tipologia) {
		this.tipologia = tipologia;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
