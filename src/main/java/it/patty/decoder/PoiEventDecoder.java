/*
 * Reads the POI-event part of a record from a stream positioned just after the common geo fields.
 * In order: start and end timestamps, description, category, period, a length-prefixed raster and
 * a resource count.
 */
package it.patty.decoder;

import it.patty.beans.PoiEventBean;
import it.patty.beans.Resource;

import java.io.DataInputStream;
import java.io.IOException;

public class PoiEventDecoder {

	public void decodePoiEvent(PoiEventBean ret, DataInputStream dis)
			throws IOException {
		ret.setTimestampStart(dis.readLong());
		ret.setTimestampEnd(dis.readLong());
		ret.setDescription(dis.readUTF());
		ret.setCategory(dis.readUTF());
		ret.setPeriod(dis.readUTF());
		
		int dimRaster = dis.readInt();
		
		// A raster length of zero or less sets no raster and reads no bytes.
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
		
		int numResources = dis.readInt();

		// No bytes are read per resource; the check against available() only bounds the array
		// size, and each entry is a default Resource.
		if (numResources > 0) {
			if (numResources > dis.available()) {
				throw new IOException("Invalid resource count: " + numResources);
			}
			// TODO nel caso ci fossero delle risorse
			Resource[] risorse = new Resource[numResources];
			
			for (int i = 0; i < risorse.length; i++) {
				//TODO una volta che si è definita la risorsa bisogna implementare i metodi
				risorse[i] = new Resource();
			}
			ret.setResources(risorse);
		} else {
			ret.setResources(null);
		}
	}

}
