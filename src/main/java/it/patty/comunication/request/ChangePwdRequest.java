/*
 * Builds the servlet URL that asks for a password change for the VAT number given at construction,
 * using TYPE=4.
 */
package it.patty.comunication.request;

public class ChangePwdRequest extends Request
{
	private String vat;
	
	public ChangePwdRequest(String vat)
	{
		this.vat = vat;
	}
	@Override
	public String encodeUrl()
	{
		String url = "http://central.example/PortletsPaysatCentral/servlet/PattyServlet?TYPE=4"+
				"&VAT="+vat;
		System.out.println(url);
		return url;
	}

}
