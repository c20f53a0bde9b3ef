/*
 * Builds the position URL for a contract, asking for the last known position or not, as chosen by
 * the constructor flag.
 */
package it.patty.comunication.request;

public class LocalizationRequest extends Request
{
	/**
	 * Hides Request.urlBase, so encodeUrl uses this host instead.
	 */
	private String urlBase;
	private String lastPos;
	private int idContratto;

	public LocalizationRequest(boolean lastPos)
	{
		urlBase = "positions.example/LastPosition/";
		if(lastPos)
			this.lastPos = "yes";
		else this.lastPos = "no";

	}

	@Override
	public String encodeUrl()
	{
		String base ="http://"+urlBase+
				"position?cnid="+idContratto+
				"&lastPosition="+lastPos+
				ostype;

		return base;
	}

	public int getIdContratto()
	{
		return idContratto;
	}

	public void setIdContratto(int idContratto)
	{
		this.idContratto = idContratto;
	}

}
