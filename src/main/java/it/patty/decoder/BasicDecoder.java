/*
 * Parses a big-endian navigation response with DataInputStream. It reads a fixed header (send
 * timestamp, locale, server message, session id, object type), then a record count and that many
 * length-prefixed records. Each record is cut into its own byte array and passed to
 * decodeBasicGeoBean, which reads the fields shared by every geo bean and hands the rest to
 * PoiEventDecoder or TrafficDecoder, chosen by object type. decode() must run before
 * getResponseShell(); on any exception the shell is set to null and the exception is rethrown.
 */
package it.patty.decoder;

import android.util.Log;

import it.patty.beans.BasicGeoBean;
import it.patty.beans.CommunicationConstants;
import it.patty.beans.NavTraffic;
import it.patty.beans.PoiEventBean;
import it.patty.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class BasicDecoder implements Decoder {

	private byte[] data = null;
	private NavResponseShell responseShell = null;

	public BasicDecoder(byte[] data) {
		this.data = data;
	}

	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);

		try {
			// mi tengo un riferimento al server message
			NavResponseShell bean = new NavResponseShell();
			bean.setTimestampSend(dis.readLong());
			bean.setLocale(dis.readUTF());
			bean.setServerMessage(dis.readInt());
			bean.setSessionId(dis.readUTF());
			bean.setObjectType(dis.readInt());

			// controllo quanti sono i record all'interno
			int numRecords = dis.readInt();
			int objectType = bean.getObjectType();
			if (numRecords > 0) {
				BasicGeoBean[] basicGeoBeans = null;
				// Each record starts with a 4-byte size, so the count can't exceed the remaining
				// bytes divided by 4; with 40 bytes left, 10 records pass and 11 throw before any
				// array is allocated.
				if ((objectType == CommunicationConstants.OBJECT_TYPE_POI_EVENT
						|| objectType == CommunicationConstants.OBJECT_TYPE_TRAFFIC)
						&& numRecords > dis.available() / 4) {
					throw new IOException("Invalid record count: " + numRecords);
				}
				// vedo che tipo di dati mi devo aspettare
				switch (objectType) {
					case CommunicationConstants.OBJECT_TYPE_POI_EVENT:
						basicGeoBeans = new PoiEventBean[numRecords];
						break;
					case CommunicationConstants.OBJECT_TYPE_TRAFFIC:
						basicGeoBeans = new NavTraffic[numRecords];
						break;
					// An unknown object type leaves the array null, so its records are never read
					// and the shell gets no beans.
					default:
						break;
				}

				if (basicGeoBeans != null) {
					for (int i = 0; i < numRecords; i++) {
						int elementSize = dis.readInt();
						// A size of 0 passes this check but gives an empty buffer; the first read
						// in decodeBasicGeoBean then fails and that slot holds null.
						if (elementSize < 0 || elementSize > dis.available()) {
							throw new IOException("Invalid element size: " + elementSize);
						}
						byte[] singleBasicGeoBean = new byte[elementSize];
						dis.readFully(singleBasicGeoBean);
						BasicGeoBean geoBean = decodeBasicGeoBean(singleBasicGeoBean, objectType);
						basicGeoBeans[i] = geoBean;
					}
					bean.setBasicGeoBean(basicGeoBeans);
				} else {
					bean.setBasicGeoBean(null);
				}
			} else {
				bean.setBasicGeoBean(null);
			}
			// Assigned only after every record is read, so a failure part-way never exposes a
			// half-built shell.
			responseShell = bean;
		} catch (Exception e) {
			Log.e("BASIC DECODER", "CI PASSA");
			responseShell = null;
			throw e;
		} finally {
			try {
				bios.close();
				dis.close();
			} catch (Exception e) {
				Log.e("BASIC DECODER", e.toString() + StringUtil.arrayToString(e.getStackTrace()));
			}
		}
	}

	/**
	 * Parses one record buffer; any read failure is logged and becomes a null return instead of an
	 * exception, so the caller's array can hold null entries.
	 */
	private BasicGeoBean decodeBasicGeoBean(byte[] data, int objectType) {
		BasicGeoBean ret = null;
		
		// vedo che tipo di dati mi devo aspettare
		switch (objectType) {
			case CommunicationConstants.OBJECT_TYPE_POI_EVENT:
				ret = new PoiEventBean();
				break;
			case CommunicationConstants.OBJECT_TYPE_TRAFFIC:
				ret = new NavTraffic();
				break;
			default:
				break;
		}
		
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		
		try {
			ret.setId(dis.readUTF());
			ret.setAddressLine(dis.readUTF());
			ret.setX(dis.readUTF());
			ret.setY(dis.readUTF());
			ret.setType(dis.readInt());
			ret.setTitle(dis.readUTF());
			
			// The subtype decoders keep reading the same stream, so these common fields must stay
			// first and in this order.
			switch (objectType) {
				case CommunicationConstants.OBJECT_TYPE_POI_EVENT:
					new PoiEventDecoder().decodePoiEvent((PoiEventBean) ret, dis);
					break;
				case CommunicationConstants.OBJECT_TYPE_TRAFFIC:
					new TrafficDecoder().decodeNavTraffic((NavTraffic) ret, dis);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Log.e("BASIC DECODER", e.toString() + StringUtil.arrayToString(e.getStackTrace()));
			ret = null;
		} finally {
			try {
				bais.close();
				dis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}

	public NavResponseShell getResponseShell() {
		return responseShell;
	}
	
}
