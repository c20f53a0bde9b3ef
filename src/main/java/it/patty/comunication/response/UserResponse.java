/*
 * Turns a login payload into a User through UserDecoder.
 */
package it.patty.comunication.response;

import it.patty.beans.User;
import it.patty.decoder.UserDecoder;

public class UserResponse extends Response
{
	private User user = null;

	@Override
	public void decode(byte[] payload) throws Exception
	{
		UserDecoder decoder = new UserDecoder(payload);
		decoder.decode();
		this.user = decoder.getUser();
	}

	@Override
	public boolean getResponse()
	{
		// Stays false if decode was never called or the decoder gave no user.
		return user!=null;
	}

	public User getUser()
	{
		return user;
	}

}
