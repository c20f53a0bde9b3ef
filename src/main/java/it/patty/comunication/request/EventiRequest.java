/*
 * Builds the events query URL for a zone and a contract over a window from now to seven days
 * ahead, expressed in seconds. Callers set zid, idContratto and catRequest before calling
 * encodeUrl. The category is added only when it is not the empty string.
 */
package it.patty.comunication.request;

import android.util.Log;

import java.util.Date;

public class EventiRequest extends Request
{
	private long startDate = new Date().getTime();
	private long endDate = new Date().getTime()+604800000; // +1week
	private String catRequest;
	private String zid;
	private int idContratto;

	public EventiRequest()
	{
		// The field initializers have already run and hold milliseconds, so dividing by 1000 turns
		// both into whole seconds. For example, 5999 ms becomes 5.
		startDate = startDate /1000;
		endDate = endDate / 1000;

		Log.i("STARTDATE ", startDate + "");
		Log.i("ENDDATE ", endDate + "");
	}

	public String getCatRequest()
	{
		return catRequest;
	}

	public void setCatRequest(String catRequest)
	{
		this.catRequest = catRequest;
	}

	public String getZid()
	{
		return zid;
	}

	public void setZid(String zid)
	{
		this.zid = zid;
	}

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
		String base ="http://services.example/navpoievent/?type=pezone&zid="+zid+
				"&ctry=IT&stts="+startDate+"&endts="+endDate+
				"&null&petype=3&det=1&map=0&mwh=160x160&loc=it_IT&pvs=1_0&lmt=-1" +
				"&typesearch=&keyword=&cnid="+idContratto+
				"&rssv=15&rssval=0"+ostype;

		return (!"".equals(catRequest)) ? base+"&cats="+catRequest : base;
	}

}
