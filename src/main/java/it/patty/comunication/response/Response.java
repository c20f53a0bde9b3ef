/*
 * Base for replies: subclasses fill in their data in decode from the raw bytes and report through
 * getResponse whether usable data came back. The three status flags start as authorized, no
 * timeout and no connection error. They are changed through their setters, as StoricoResponse does
 * on an auth error.
 */
package it.patty.comunication.response;

public abstract class Response
{
	

	protected boolean USER_AUTHORIZED = true;
	protected boolean TIMEOUT_OCCOUR = false;
	protected boolean CONNECTION_ERROR= false;

	public boolean isCONNECTION_ERROR()
	{
		return CONNECTION_ERROR;
	}
	public void setCONNECTION_ERROR(boolean cONNECTIOEN_ERROR)
	{
		CONNECTION_ERROR = cONNECTIOEN_ERROR;
	}
	public boolean isUSER_AUTHORIZED()
	{
		return USER_AUTHORIZED;
	}
	public void setUSER_AUTHORIZED(boolean uSER_AUTHORIZED)
	{
		USER_AUTHORIZED = uSER_AUTHORIZED;
	}
	public boolean isTIMEOUT_OCCOUR()
	{
		return TIMEOUT_OCCOUR;
	}
	public void setTIMEOUT_OCCOUR(boolean tIMEOUT_OCCOUR)
	{
		TIMEOUT_OCCOUR = tIMEOUT_OCCOUR;
	}
	
	abstract public void decode(byte[] buffer) throws Exception;
	abstract public boolean getResponse();
}
