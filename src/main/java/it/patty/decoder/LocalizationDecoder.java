/*
 * Interprets a position reply by its total length. 16 bytes carry a position and a single byte
 * carries a status flag. Any other length leaves a new LocalizationBean with its default values.
 */
package it.patty.decoder;

import android.util.Log;

import it.patty.beans.LocalizationBean;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Date;

public class LocalizationDecoder implements Decoder{

	private byte[] data = null;
	private LocalizationBean locBean;
	
	public LocalizationDecoder(byte[] data) {
		this.data = data;
	}

	@Override
	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);
		locBean = new LocalizationBean();
		// A 4-byte latitude, a 4-byte longitude and an 8-byte timestamp in milliseconds since the
		// epoch make 16 bytes.
		if(data.length==16){
			// non ho errori nell'invio
			locBean.setLat(dis.readInt());
			locBean.setLon(dis.readInt());
			Date d = new Date(dis.readLong());
			locBean.setData(d);
		}else{if(data.length==1){
			// mi torna un byte
			byte b = dis.readByte();
			// Compares the raw byte values 1 and 0, unlike the history decoders, which compare the
			// characters '1' and '0'.
			if(b==1){
				//no position
				locBean.setNoPosition(true);
			}else{if(b==0){
				//connection error
				locBean.setConnectionError(true);
			}else{
				//qualcosa è andato storto
				Log.e("ERRORE", "VALORE NON ATTESO");
			}}
		}}
	}

	public LocalizationBean getLocBean() {
		return locBean;
	}

	public void setLocBean(LocalizationBean locBean) {
		this.locBean = locBean;
	}
	
}
