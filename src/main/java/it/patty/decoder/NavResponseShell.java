/*
 * Holds the header fields and decoded records of one navigation response; BasicDecoder fills it
 * field by field through the setters.
 */
package it.patty.decoder;

import it.patty.beans.BasicGeoBean;

public class NavResponseShell {

	/**
	 * Starts at -1 rather than 0, so a shell that was never filled reports -1.
	 */
	private long timestampSend = -1;
	private String locale;
	private int serverMessage;
	private String sessionId;
	private int objectType;
	/**
	 * Null when the response had no records or an unknown object type; entries can be null where a
	 * single record failed to decode.
	 */
	private BasicGeoBean[] basicGeoBean;

	public NavResponseShell() {
		super();
	}

	/**
	 * Stores the given array reference as is.
	 */
	public NavResponseShell(long timestampSend, String locale, int serverMessage, String sessionId, int objectType,
		BasicGeoBean[] basicGeoBean) {
		super();
		this.timestampSend = timestampSend;
		this.locale = locale;
		this.serverMessage = serverMessage;
		this.sessionId = sessionId;
		this.objectType = objectType;
		this.basicGeoBean = basicGeoBean;
	}

	public BasicGeoBean[] getBasicGeoBean() {
		return basicGeoBean;
	}

	public void setBasicGeoBean(BasicGeoBean[] basicGeoBean) {
		this.basicGeoBean = basicGeoBean;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public int getObjectType() {
		return objectType;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public int getServerMessage() {
		return serverMessage;
	}

	public void setServerMessage(int serverMessage) {
		this.serverMessage = serverMessage;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public long getTimestampSend() {
		return timestampSend;
	}

	public void setTimestampSend(long timestampSend) {
		this.timestampSend = timestampSend;
	}

}
