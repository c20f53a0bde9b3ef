/*
 * Decodes a route history reply into a list of LocalizationBean points with StoricoPercorsiDecoder
 * and records whether the decoder saw an auth error. Unlike StoricoResponse, it does not clear
 * USER_AUTHORIZED on that error, and error stays false unless setError is called.
 */
package it.patty.comunication.response;

import it.patty.beans.LocalizationBean;
import it.patty.decoder.StoricoPercorsiDecoder;

import java.util.ArrayList;

public class StoricoPercorsiResponse extends Response
{
	private boolean authError;
	private ArrayList<LocalizationBean> pointsList =null;
	private boolean error = false;

	@Override
	public void decode(byte[] payload) throws Exception
	{
		StoricoPercorsiDecoder decoder = new StoricoPercorsiDecoder(payload);
		decoder.decode();
		
		pointsList = decoder.getTracciatiList();
		this.authError = decoder.isAuthError();
		
	}

	@Override
	public boolean getResponse()
	{
		// True even for an empty list; only a null list from the decoder counts as no data.
		return pointsList!=null;
	}

	public ArrayList<LocalizationBean> getPointsList()
	{
		return pointsList;
	}

	public void setPointsList(ArrayList<LocalizationBean> pointsList)
	{
		this.pointsList = pointsList;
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
