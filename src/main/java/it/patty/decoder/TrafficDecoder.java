/*
 * Reads the traffic part of a record from a stream positioned after the common geo fields. In
 * order: timestamps, delay, end, severity, secondary coordinates, two counted string sequences,
 * direction, description and a length-prefixed raster.
 */
package it.patty.decoder;

import it.patty.beans.NavTraffic;

import java.io.DataInputStream;
import java.io.IOException;

public class TrafficDecoder {
	
	public void decodeNavTraffic(NavTraffic ret, DataInputStream dis) throws IOException{
		
		ret.setTimestampStart(dis.readLong());
		ret.setTimestampEnd(dis.readLong());
		ret.setDelayTime(dis.readInt());
		ret.setEnd(dis.readInt());
		ret.setSeverity(dis.readInt());
		ret.setXSecondary(dis.readUTF());
		ret.setYSecondary(dis.readUTF());
		
		int numFeatureIdSeq = dis.readInt();

		if (numFeatureIdSeq > 0) {
			// Each readUTF needs at least a 2-byte length, so 10 remaining bytes allow at most 5
			// ids; a count of zero or less sets null.
			if (numFeatureIdSeq > dis.available() / 2) {
				throw new IOException("Invalid sequence length: " + numFeatureIdSeq);
			}
			String[] ids = new String[numFeatureIdSeq];
			
			for (int i = 0; i < ids.length; i++) {
				ids[i] = dis.readUTF();
			}
			ret.setFeatureIdSeq(ids);
		} else {
			ret.setFeatureIdSeq(null);
		}
		
		int numFeatCoordSeq = dis.readInt();

		if (numFeatCoordSeq > 0) {
			if (numFeatCoordSeq > dis.available() / 2) {
				throw new IOException("Invalid sequence length: " + numFeatCoordSeq);
			}
			String[] coords = new String[numFeatCoordSeq];
			
			for (int i = 0; i < coords.length; i++) {
				coords[i] = dis.readUTF();
			}
			ret.setFeatureCoordSeq(coords);
		} else {
			ret.setFeatureCoordSeq(null);
		}
		
		ret.setDirection(dis.readInt());
		ret.setDescription(dis.readUTF());
		
		// Zero or less sets no raster; otherwise the size must fit in the bytes left.
		int dimRaster = dis.readInt();
		
		if (dimRaster > 0) {
			if (dimRaster > dis.available()) {
				throw new IOException("Invalid raster size: " + dimRaster);
			}
			byte[] raser = new byte[dimRaster];
			dis.readFully(raser);
			ret.setRaster(raser);
		} else {
			ret.setRaster(null);
		}
		
	}
	
}
