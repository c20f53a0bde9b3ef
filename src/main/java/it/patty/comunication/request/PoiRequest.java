/*
 * Holds the search parameters for a points-of-interest query and joins them into one URL in
 * encodeUrl. Radius and result limit default to "10000" and "50", and the coordinates to empty
 * strings. Each value is concatenated as text in the order category, radius, limit, longitude,
 * latitude, contract.
 */
package it.patty.comunication.request;

public class PoiRequest extends Request
{
	private int contractId;
	/**
	 * Has no default, so if it is left unset encodeUrl writes the text null into cat.
	 */
	private String category;
	private String raggio = "10000";
	private String maxResult = "50";
	private String lat ="";
	private String lon ="";

	
	public int getContractId()
	{
		return contractId;
	}

	public void setContractId(int contractId)
	{
		this.contractId = contractId;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getRaggio()
	{
		return raggio;
	}

	public void setRaggio(String raggio)
	{
		this.raggio = raggio;
	}

	public String getMaxResult()
	{
		return maxResult;
	}

	public void setMaxResult(String maxResult)
	{
		this.maxResult = maxResult;
	}

	public String getLat()
	{
		return lat;
	}

	public void setLat(String lat)
	{
		this.lat = lat;
	}

	public String getLon()
	{
		return lon;
	}

	public void setLon(String lon)
	{
		this.lon = lon;
	}

	public PoiRequest()
	{
	}
	
	@Override
	public String encodeUrl()
	{
		String cp ="http://services.example/greensat/patty/poi?dvc=cell&cat="+category+
				"&rd="+raggio+"&max="+maxResult+"&lons1="+lon+"&lats1="+lat+
				"&cnid="+contractId+"&rssv=&rssval="+ostype;
		
		return cp;	
	}

}
