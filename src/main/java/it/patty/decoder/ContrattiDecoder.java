/*
 * Decodes a list of contracts: a count, then for each contract a length-prefixed element. Each
 * element holds its own length-prefixed vehicle block, decoded by VeicoloDecoder, followed by the
 * contract, green box and vehicle ids as ints. Results are read through getContratti() after
 * decode().
 */
package it.patty.decoder;

import android.util.Log;

import it.patty.beans.Contratto;
import it.patty.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ContrattiDecoder implements Decoder {

	private byte[] data = null;
	private Contratto[] polizze = null;
	
	public ContrattiDecoder(byte[] data) {
		this.data = data;
	}

	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);
		
		try {
			int numPolizze = dis.readInt();
			// Every element needs at least a 4-byte size prefix, so 12 remaining bytes allow at
			// most 3 contracts; a negative count is rejected too.
			if (numPolizze < 0 || numPolizze > dis.available() / 4) {
				throw new IOException("Invalid record count: " + numPolizze);
			}
			
			// Allocated before the loop, so if an element fails, the array keeps the earlier
			// entries and the rest stay null.
			polizze = new Contratto[numPolizze];
			
			for (int i = 0; i < numPolizze; i++) {
				int elementSize = dis.readInt();
				if (elementSize < 0 || elementSize > dis.available()) {
					throw new IOException("Invalid element size: " + elementSize);
				}
				byte[] bufferBean = new byte[elementSize];
				dis.readFully(bufferBean);
				// Reading each contract from its own buffer stops a short or over-long element
				// from shifting the next one.
				ByteArrayInputStream dataStream = new ByteArrayInputStream(bufferBean);
				DataInputStream bDataStream = new DataInputStream(dataStream);
				
				Contratto poliz = new Contratto();
				int dataSize = bDataStream.readInt();
				if (dataSize < 0 || dataSize > bDataStream.available()) {
					throw new IOException("Invalid element size: " + dataSize);
				}
				byte[] buffer = new byte[dataSize];
				bDataStream.readFully(buffer);
				
				VeicoloDecoder veicoloDecoder = new VeicoloDecoder(buffer);
				veicoloDecoder.decode();
				poliz.setVeicolo(veicoloDecoder.getVeicolo());
				
				poliz.setIdContratto(bDataStream.readInt());
				poliz.setIdGreenBox(bDataStream.readInt());
				poliz.setIdVeicolo(bDataStream.readInt());
				
				polizze[i] = poliz;
				
				bDataStream.close();
				dataStream.close();
			}
			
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
	
	public Contratto[] getContratti() {
		return polizze;
	}
	
}
