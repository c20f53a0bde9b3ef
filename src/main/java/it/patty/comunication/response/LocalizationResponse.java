/*
 * Turns a position reply into a LocalizationBean by running LocalizationDecoder over the payload,
 * and getResponse is true once decoding yields a bean. Anything the decoder throws leaves the
 * previous bean in place and reaches the caller.
 */
package it.patty.comunication.response;

import it.patty.beans.LocalizationBean;
import it.patty.decoder.LocalizationDecoder;

public class LocalizationResponse extends Response
{
	private LocalizationBean responseLocalization = null;

	public LocalizationBean getResponseLocalization()
	{
		return responseLocalization;
	}

	public void setResponseLocalization(LocalizationBean responseLocalization)
	{
		this.responseLocalization = responseLocalization;
	}

	public LocalizationResponse(){}

	@Override
	public void decode(byte[] payload) throws Exception
	{
		LocalizationDecoder decoder = new LocalizationDecoder(payload);
		decoder.decode();
		this.responseLocalization = decoder.getLocBean();
	}

	@Override
	public boolean getResponse()
	{
		return responseLocalization!=null;
	}


}
