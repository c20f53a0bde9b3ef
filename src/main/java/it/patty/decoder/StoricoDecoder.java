/*
 * Decodes a trip history reply by its length. More than one byte is a sequence of trip records
 * read until the stream is empty, and a single byte is a status character. Empty data leaves the
 * list null and authError false. Each record holds a start time int, a length-prefixed UTF-8 start
 * address, an end time int, a length-prefixed UTF-8 end address, a distance int and a
 * length-prefixed UTF-8 total time.
 */
package it.patty.decoder;

import android.util.Log;

import it.patty.beans.TracciatoBean;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class StoricoDecoder implements Decoder {

	private byte[] data = null;
	private ArrayList<TracciatoBean> tracciatiList = null;
	private boolean authError = false;
	
	public StoricoDecoder(byte[] data) {
		this.data = data;
	}

	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);
		
		// Reset on every call so a reused decoder never reports the previous call's result.
		authError = false;
		tracciatiList = null;

		int oraInizio;
		String indirizzoPartenza;
		int oraFine;
		String indirizzoArrivo;
		double kmPercorsi;
		String tempoTotale;
		
		if (data.length > 1) {
			//tracciati presenti
			
			tracciatiList = new ArrayList<TracciatoBean>();
			
			// Records carry no count, so a partly sent record ends in an EOFException from the
			// next readInt.
			while (dis.available() > 0) {
				oraInizio = dis.readInt();
				int nByteDa = dis.readInt();
				Log.d("ORA_INIZIO", oraInizio+"");
				if (nByteDa < 0 || nByteDa > dis.available()) {
					throw new IOException("Invalid field size: " + nByteDa);
				}
				byte[] str = new byte[nByteDa];
				dis.read(str);
				indirizzoPartenza = new String(str, "UTF-8");
				oraFine = dis.readInt();
				Log.d("ORA_FINE", oraFine+"");
				int nByteA = dis.readInt();
				if (nByteA < 0 || nByteA > dis.available()) {
					throw new IOException("Invalid field size: " + nByteA);
				}
				byte[] str1 = new byte[nByteA];
				dis.read(str1);
				indirizzoArrivo = new String(str1, "UTF-8");
				// Distance arrives in tenths of a kilometre: 125 becomes 12.5.
				kmPercorsi = dis.readInt() / 10.0;
				int nByteT = dis.readInt();
				if (nByteT < 0 || nByteT > dis.available()) {
					throw new IOException("Invalid field size: " + nByteT);
				}
				byte[] str2 = new byte[nByteT];
				dis.read(str2);
				tempoTotale = new String(str2, "UTF-8");
				
				TracciatoBean tracciato = new TracciatoBean();
				tracciato.setDataInizio(oraInizio);
				tracciato.setDataFine(oraFine);
				tracciato.setIndirizzoArrivo(indirizzoArrivo);
				tracciato.setIndirizzoPartenza(indirizzoPartenza);
				tracciato.setKmPercorsi(kmPercorsi);
				tracciato.setTempoTotale(tempoTotale);
				
				tracciatiList.add(tracciato);
			}
		} else if (data.length == 1) {
			// The byte is compared as a character, so the reply must be the digit '1' or '0', not
			// the values 1 or 0.
			char b = (char) dis.readByte();
			if (b == '1') {
				//nessun tracciato presente
				tracciatiList = new ArrayList<TracciatoBean>();
			} else if (b == '0') {
				//Autenticazione fallita
				authError = true;
			} else {
				//qualcosa è andato storto
				Log.e("ERRORE","VALORE NON ATTESO");
			}
		}
	}
	
	public ArrayList<TracciatoBean> getTracciatiList() {
		return tracciatiList;
	}

	public void setTracciatiList(ArrayList<TracciatoBean> tracciatiList) {
		this.tracciatiList = tracciatiList;
	}

	public boolean isAuthError() {
		return authError;
	}

	public void setAuthError(boolean authError) {
		this.authError = authError;
	}

}
