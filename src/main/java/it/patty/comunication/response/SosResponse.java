/*
 * Ignores the payload. Any call to decode sets response to true, which getResponse then reports.
 */
package it.patty.comunication.response;

public class SosResponse extends Response
{
	public boolean response = false;
	
	public SosResponse(){}

	@Override
	public void decode(byte[] payload) throws Exception
	{
		response = true;		
	}

	@Override
	public boolean getResponse()
	{
		return response;
	}

}
