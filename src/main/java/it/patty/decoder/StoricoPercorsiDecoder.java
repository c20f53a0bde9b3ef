/*
 * Decodes a stored route reply the same way as StoricoDecoder. More than one byte is a run of
 * fixed-size position records read until the stream is empty. A single byte is the status
 * character '1' (empty list) or '0' (authError), and empty data leaves the list null.
 */
package it.patty.decoder;

import android.util.Log;

import it.patty.beans.LocalizationBean;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public class StoricoPercorsiDecoder implements Decoder{

	private byte[] data = null;
	private ArrayList<LocalizationBean> tracciatiList = null;
	private boolean authError = false;
	
	public StoricoPercorsiDecoder(byte[] data) {
		this.data = data;
	}

	@Override
	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);
		
		authError = false;
		tracciatiList = null;

		int lat;
		int lon;
		int timeStamp;
		
		Log.d("SIZE resp", data.length+"");
		
		if (data.length > 1) {
			//tracciati presenti
			
			tracciatiList = new ArrayList<LocalizationBean>();
			
			// Each record takes 16 bytes: three 4-byte ints and two 2-byte shorts, which are read
			// only to keep the next record aligned. So 32 bytes give two positions, while 20 bytes
			// fail with EOFException on the second record's longitude.
			while (dis.available() > 0) {
				lat = dis.readInt();
				lon = dis.readInt();
				timeStamp = dis.readInt();
				// due campi short non utilizzati
				dis.readShort();
				dis.readShort();
				LocalizationBean tracciato = new LocalizationBean();
				tracciato.setTimeStamp(timeStamp);
				tracciato.setLat(lat);
				tracciato.setLon(lon);
				tracciatiList.add(tracciato);
			}
		} else if (data.length == 1) {
			char b = (char) dis.readByte();
			if (b == '1') {
				//nessun tracciato presente
				tracciatiList = new ArrayList<LocalizationBean>();
			} else if (b == '0') {
				//Autenticazione fallita
				authError = true;
			} else {
				//qualcosa è andato storto
				Log.e("ERRORE","VALORE NON ATTESO");
			}
		}
	}
	
	public ArrayList<LocalizationBean> getTracciatiList() {
		return tracciatiList;
	}

	public void setTracciatiList(ArrayList<LocalizationBean> tracciatiList) {
		this.tracciatiList = tracciatiList;
	}

	public boolean isAuthError() {
		return authError;
	}

	public void setAuthError(boolean authError) {
		this.authError = authError;
	}

}
