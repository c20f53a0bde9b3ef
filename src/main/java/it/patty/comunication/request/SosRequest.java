/*
 * Builds the safety-alert URL for one contract. Set idContratto first, because it otherwise stays
 * 0.
 */
package it.patty.comunication.request;

public class SosRequest extends Request
{
	private int idContratto;
	
	public SosRequest(){}

	public int getIdContratto()
	{
		return idContratto;
	}

	public void setIdContratto(int idContratto)
	{
		this.idContratto = idContratto;
	}

	@Override
	public String encodeUrl()
	{
		String cp ="http://services.example/greensat/patty/safety?dvc=cell&type=1"+
						"&cnid="+idContratto+ostype;
		return cp;
	}

}
