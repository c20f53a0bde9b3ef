/*
 * Carries one position reading plus two flags that tell whether the reading failed.
 */
package it.patty.beans;

import java.util.Date;

/**
 * A vehicle position: lat and lon are degrees scaled by 100000, timeStamp is in seconds.
 */
public class LocalizationBean {

	/**
	 * Example: a latitude of 45.46421 degrees is stored as 4546421.
	 */
	private int lat;
	private int lon;
	private Date data;
	/**
	 * Seconds as an int; the Date in data is held separately, and this class does not keep the two
	 * in step.
	 */
	private int timeStamp;
	/**
	 * Both flags start false, so a bean that is never flagged reads as a good position.
	 */
	private boolean noPosition = false;
	private boolean connectionError = false;

	public int getLat() {
		return lat;
	}

	public void setLat(int lat) {
		this.lat = lat;
	}

	public int getLon() {
		return lon;
	}

	public void setLon(int lon) {
		this.lon = lon;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public int getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(int timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isNoPosition() {
		return noPosition;
	}

	public void setNoPosition(boolean noPosition) {
		this.noPosition = noPosition;
	}

	public boolean isConnectionError() {
		return connectionError;
	}

	public void setConnectionError(boolean connectionError) {
		this.connectionError = connectionError;
	}

}
