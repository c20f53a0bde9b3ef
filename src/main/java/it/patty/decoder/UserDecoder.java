/*
 * Decodes a user reply: a length-prefixed contracts block passed to ContrattiDecoder, then the
 * user id as an int. Any exception is logged and rethrown.
 */
package it.patty.decoder;

import android.util.Log;

import it.patty.beans.User;
import it.patty.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class UserDecoder implements Decoder {

	private User user = null;
	private byte[] data = null;
	
	public UserDecoder(byte[] data) {
		this.data = data;
	}

	public void decode() throws Exception {
		ByteArrayInputStream bios = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bios);
		
		try {
			// Created before reading, so after a failure getUser() returns a partly filled User
			// rather than null.
			user = new User();

			int size = dis.readInt();
			// The size must fit in the bytes left; a block of 0 still reaches ContrattiDecoder,
			// whose first readInt then fails.
			if (size < 0 || size > dis.available()) {
				throw new IOException("Invalid element size: " + size);
			}
			byte[] buffer = new byte[size];
			dis.readFully(buffer);
			ContrattiDecoder contrattiDecoder = new ContrattiDecoder(buffer);
			contrattiDecoder.decode();
			user.setContratti(contrattiDecoder.getContratti());
			
			user.setUserID(dis.readInt());
		} catch (Exception ioex) {
			Log.e("ERROR", ioex.toString() + StringUtil.arrayToString(ioex.getStackTrace()));
			throw ioex;
		} finally {
			try {
				dis.close();
			} catch (Exception e) {
				
			}
			
			try {
				bios.close();
			} catch (Exception e) {
				
			}
		}
	}
	
	public User getUser() {
		return user;
	}
	
}
