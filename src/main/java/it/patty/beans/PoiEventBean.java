/*
 * Adds to the shared geo fields what an event carries: start and end timestamps, description,
 * category, period text, a raw byte array and attached resources.
 */
package it.patty.beans;

/**
 * An event (concert, fair, ...) with its period and description.
 */
public class PoiEventBean extends BasicGeoBean {

	private long timestampStart;
	private long timestampEnd;
	private String description;
	private String category;
	private String period;
	private byte[] raster;
	private Resource[] resources;

	public void setTimestampStart(long timestampStart) {
		this.timestampStart = timestampStart;
	}

	public void setTimestampEnd(long timestampEnd) {
		this.timestampEnd = timestampEnd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * The array reference itself is stored, so later changes by the caller show through.
	 */
	public void setRaster(byte[] raster) {
		this.raster = raster;
	}

	public void setResources(Resource[] resources) {
		this.resources = resources;
	}

}
