/*
 * Traffic item layered on BasicGeoBean, which receives the id, name, coordinate, url, type and
 * subtype. It adds timing (start and end timestamps, a delay), severity, direction, secondary x
 * and y strings, sequences of feature ids and coordinates, a description and a raster byte array.
 * Either every field is passed to the long constructor, or the base-only constructor is used and
 * the rest is filled through setters.
 */
package it.patty.beans;

public class NavTraffic extends BasicGeoBean {

	private long timestampStart;
	private long timestampEnd;
	private int delayTime;
	private int end;
	private int severity;
	private String xSecondary;
	private String ySecondary;
	private String[] featureIdSeq;
	private String[] featureCoordSeq;
	private int direction;
	private String description;
	private byte[] raster;
	
	
	public NavTraffic(){
		
		
	}
	
	
	public NavTraffic(String id,
			String name,
			String coord,
			String url,
			int type, 
			String subType,
			long timestampStart,
			long timestampEnd,
			int delayTime,	
			int end, 
			int severity,
			String xSecondary,
			String ySecondary,
			String[] featureIdSeq,					
			String[] featureCoordSeq,
			int direction,
			String description,
			byte[] raster){
		
		// Hands the first six arguments to BasicGeoBean, then stores the rest unchanged; the
		// arrays and raster are kept by reference, so later edits by the caller show through.
		super(id,name,coord,url,type,subType);
		this.timestampStart=timestampStart;
		this.timestampEnd=timestampEnd;
		this.delayTime=delayTime;	
		this.end=end;
		this.severity=severity;
		this.xSecondary=xSecondary;
		this.ySecondary=ySecondary;
		this.featureIdSeq=featureIdSeq;					
		this.featureCoordSeq=featureCoordSeq;
		this.direction=direction;
		this.description=description;
		this.raster=raster;
	
		
	}
	public NavTraffic(String id,
			String name,
			String coord,
			String url,
			int type, 
			String subType){
		// Traffic fields keep Java defaults here: getTimestampStart returns 0 and getFeatureIdSeq
		// returns null until the setters run.
		super(id,name,coord,url,type,subType);
		
	}
	
	public int getDelayTime() {
		return delayTime;
	}
	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getDirection() {
		return direction;
	}
	public void setDirection(int direction) {
		this.direction = direction;
	}
	public int getEnd() {
		return end;
	}
	public void setEnd(int end) {
		this.end = end;
	}
	public String[] getFeatureCoordSeq() {
		// Returns the stored array itself, not a copy; changing an element changes this object.
		return featureCoordSeq;
	}
	public void setFeatureCoordSeq(String[] featureCoordSeq) {
		this.featureCoordSeq = featureCoordSeq;
	}
	public String[] getFeatureIdSeq() {
		return featureIdSeq;
	}
	public void setFeatureIdSeq(String[] featureIdSeq) {
		this.featureIdSeq = featureIdSeq;
	}
	public byte[] getRaster() {
		return raster;
	}
	public void setRaster(byte[] raster) {
		this.raster = raster;
	}
	public int getSeverity() {
		return severity;
	}
	public void setSeverity(int severity) {
		this.severity = severity;
	}
	public long getTimestampEnd() {
		return timestampEnd;
	}
	public void setTimestampEnd(long timestampEnd) {
		this.timestampEnd = timestampEnd;
	}
	public long getTimestampStart() {
		return timestampStart;
	}
	public void setTimestampStart(long timestampStart) {
		this.timestampStart = timestampStart;
	}
	public String getXSecondary() {
		return xSecondary;
	}
	public void setXSecondary(String secondary) {
		// The parameter is named secondary but only xSecondary is written; setYSecondary mirrors
		// this for y.
		xSecondary = secondary;
	}
	public String getYSecondary() {
		return ySecondary;
	}
	public void setYSecondary(String secondary) {
		ySecondary = secondary;
	}

}
