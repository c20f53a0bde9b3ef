/*
 * Plain holder for the fields shared by the geo objects. The six-argument constructor fills
 * identity, position text, link and type, while address line, x, y and title are filled only
 * through setters.
 */
package it.patty.beans;

/**
 * Common part of the geo objects the navigation server sends (events, traffic).
 */
public class BasicGeoBean {

	private String id;
	private String name;
	private String coord;
	private String url;
	/**
	 * type is an int code while subType is free text, and neither is checked here.
	 */
	private int type;
	private String subType;
	private String addressLine;
	private String x;
	private String y;
	private String title;

	public BasicGeoBean() {
	}

	public BasicGeoBean(String id, String name, String coord, String url, int type, String subType) {
		this.id = id;
		this.name = name;
		this.coord = coord;
		this.url = url;
		this.type = type;
		this.subType = subType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddressLine() {
		return addressLine;
	}

	public void setAddressLine(String addressLine) {
		this.addressLine = addressLine;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
