/*
 * Decodes a vehicle: plate, model and brand as modified-UTF strings, then the vehicle id as an
 * int; any bytes after those are ignored.
 */
package it.patty.decoder;

import android.util.Log;

import it.patty.beans.Veicolo;
import it.patty.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class VeicoloDecoder implements Decoder {

	private Veicolo veicolo = null;
	private byte[] data = null;

	public VeicoloDecoder(byte[] data) {
		this.data = data;
	}

	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);
		
		try {
			// Assigned before reading, so after an IOException getVeicolo() returns a partly
			// filled Veicolo.
			veicolo = new Veicolo();
			veicolo.setTarga(dis.readUTF());
			veicolo.setModello(dis.readUTF());
			veicolo.setMarca(dis.readUTF());
			veicolo.setIdVeicolo(dis.readInt());
		} catch (IOException ioex) {
			Log.e("ERROR", ioex.toString() + StringUtil.arrayToString(ioex.getStackTrace()));
			throw ioex;
		} finally {
			try {
				dis.close();
			} catch (IOException e) {
			}
			
			try {
				bios.close();
			} catch (IOException e) {
			}
		}
	}
	
	public Veicolo getVeicolo() {
		return veicolo;
	}
	
}
