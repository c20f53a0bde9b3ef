/*
 * Wraps the event reply. decode passes the bytes to BasicDecoder and keeps its NavResponseShell,
 * and getResponse reports whether a shell was produced.
 */
package it.patty.comunication.response;

import it.patty.decoder.BasicDecoder;
import it.patty.decoder.NavResponseShell;

public class EventiResponse extends Response
{
	NavResponseShell shell = null;

	public EventiResponse(){}

	@Override	
	public void decode(byte[] buffer) throws Exception
	{
		BasicDecoder decoder = new BasicDecoder(buffer);
		decoder.decode();
		shell=decoder.getResponseShell();
	}

	public NavResponseShell getShell()
	{
		return shell;
	}

	public void setShell(NavResponseShell shell)
	{
		this.shell = shell;
	}

	@Override
	public boolean getResponse()
	{
		return shell!=null;
	}

	/**
	 * Returns the same shell as getShell.
	 */
	public NavResponseShell getResponseEvent()
	{
		return shell;
	}

}
