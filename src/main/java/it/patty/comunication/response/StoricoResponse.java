/*
 * Decodes a history reply into TracciatoBean records with StoricoDecoder and keeps the decoder's
 * auth flag. An auth error also sets USER_AUTHORIZED to false, so callers that check
 * isUSER_AUTHORIZED see it. The error flag is set only from outside.
 */
package it.patty.comunication.response;

import it.patty.beans.TracciatoBean;
import it.patty.decoder.StoricoDecoder;

import java.util.ArrayList;

public class StoricoResponse extends Response
{
	private boolean authError;
	private ArrayList<TracciatoBean> tracciatiList =null;
	private boolean error = false;

	@Override
	public void decode(byte[] payload) throws Exception
	{
		StoricoDecoder decoder = new StoricoDecoder(payload);
		decoder.decode();
		
		tracciatiList = decoder.getTracciatiList();
		this.authError = decoder.isAuthError();
		
		// Only clears the flag; a later successful decode does not set it back to true.
		if(this.authError)
			this.setUSER_AUTHORIZED(false);
	}

	@Override
	public boolean getResponse()
	{
		return tracciatiList!=null;
	}

	public ArrayList<TracciatoBean> getTracciatiList()
	{
		return tracciatiList;
	}

	public void setTracciatiList(ArrayList<TracciatoBean> tracciatiList)
	{
		this.tracciatiList = tracciatiList;
	}

	public boolean isAuthError()
	{
		return authError;
	}

	public void setAuthError(boolean authError)
	{
		this.authError = authError;
	}

	public boolean isError()
	{
		return error;
	}

	public void setError(boolean error)
	{
		this.error = error;
	}

}
