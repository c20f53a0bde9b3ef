/*
 * Base class whose subclasses each return a full URL from encodeUrl. The constructor fixes the
 * shared host, protocol and port, and the ostype suffix that several subclasses append.
 */
package it.patty.comunication.request;

public abstract class Request
{
	protected final String urlBase;
	protected final String protocol;
	protected final String port;
	protected final String ostype;

	public Request()
	{
		urlBase = "services.example/greensat/patty/";
		protocol = "http://"; 
		port = ":80";
		ostype = "&os=android";
	}
	public abstract String  encodeUrl();

	public String getPort()
	{
		return port;
	}
	public String getProtocol()
	{
		return protocol;
	}
	public String getUrlBase()
	{
		return urlBase;
	}


}
