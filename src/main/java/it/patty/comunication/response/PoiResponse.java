/*
 * Decodes a points-of-interest reply into an array of POIBean through POIDecoder. getResponse is
 * true whenever decoding leaves a non-null array, even an empty one.
 */
package it.patty.comunication.response;

import it.patty.beans.POIBean;
import it.patty.decoder.POIDecoder;

public class PoiResponse extends Response
{
	private POIBean[] pois = null;

	public POIBean[]  getPois()
	{
		return pois;
	}

	public void setPois(POIBean[] pois)
	{
		this.pois = pois;
	}

	public PoiResponse()
	{
	}

	@Override
	public void decode(byte[] payload) throws Exception
	{
		POIDecoder decoder = new POIDecoder(payload);
		decoder.decode();
		this.pois = decoder.getPoiBeans();
	}

	@Override
	public boolean getResponse()
	{
		return this.pois!=null;
	}


}
