/*
 * Decodes a points-of-interest reply: two position strings, then a count and length-prefixed POI
 * records, each holding seven modified-UTF strings in the order read below. No exception is
 * caught, so a failure reaches the caller and poiBeans may be left partly filled.
 */
package it.patty.decoder;

import it.patty.beans.POIBean;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class POIDecoder implements Decoder {

	private byte[] data = null;
	private POIBean[] poiBeans = null;
	private String xGBPosition = null;
	private String yGBPosition = null;
	
	public POIDecoder(byte[] data) {
		this.data = data;
	}

	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);
		
		this.setXGBPosition(dis.readUTF());
		this.setYGBPosition(dis.readUTF());
		
		int numPoi = dis.readInt();
		// Each record has a 4-byte size prefix, so with 20 bytes left at most 5 POIs are accepted;
		// a negative count is rejected.
		if (numPoi < 0 || numPoi > dis.available() / 4) {
			throw new IOException("Invalid record count: " + numPoi);
		}
		poiBeans = new POIBean[numPoi];
		
		for (int i = 0; i < numPoi; i++) {
			int elementSize = dis.readInt();
			if (elementSize < 0 || elementSize > dis.available()) {
				throw new IOException("Invalid element size: " + elementSize);
			}
			byte[] bufferBean = new byte[elementSize];
			dis.readFully(bufferBean);
			POIBean poiBean = new POIBean();
			
			// Each POI is read from its own buffer, so bytes after its seven strings are ignored
			// and do not shift the next record.
			ByteArrayInputStream dataStream = new ByteArrayInputStream(bufferBean);
			DataInputStream bDataStream = new DataInputStream(dataStream);
			
			poiBean.setTipologia(bDataStream.readUTF());
			poiBean.setName(bDataStream.readUTF());
			poiBean.setX(bDataStream.readUTF());
			poiBean.setY(bDataStream.readUTF());
			poiBean.setAddress(bDataStream.readUTF());
			poiBean.setTelephone(bDataStream.readUTF());
			poiBean.setDistance(bDataStream.readUTF());
			
			poiBeans[i] = poiBean;
			
			bDataStream.close();
		}
	}
	
	public POIBean[] getPoiBeans() {
		return poiBeans;
	}

	public String getXGBPosition() {
		return xGBPosition;
	}

	public void setXGBPosition(String xGBPosition) {
		this.xGBPosition = xGBPosition;
	}

	public String getYGBPosition() {
		return yGBPosition;
	}

	public void setYGBPosition(String yGBPosition) {
		this.yGBPosition = yGBPosition;
	}
	
}
