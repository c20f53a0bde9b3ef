/*
 * Builds the login URL (TYPE=1) from the user name and password.
 */
package it.patty.comunication.request;

public class UserRequest extends Request
{
	private String userName;
	private String password;

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	@Override
	public String encodeUrl()
	{
		// Both setters must be called first, or the unset value appears as the text null.
		String cp ="http://central.example/PortletsPaysatCentral/servlet/PattyServlet?TYPE=1"+
				"&USER_PAR="+userName+"&PWD_PAR="+password;

		return cp;
	}

}
