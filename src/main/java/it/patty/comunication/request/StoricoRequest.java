/*
 * Builds the history servlet URL for a contract and a date range. The constructor reads the stored
 * user through UserDAO, so it needs a Context with that database available. It copies the user
 * name and password into the query along with the type, the contract and the dates.
 */
package it.patty.comunication.request;

import android.content.Context;

import it.patty.database.DataBaseHelper;
import it.patty.database.TableUser;
import it.patty.database.UserDAO;

public class StoricoRequest extends Request
{
	private String userPar;
	private String pwd_par;
	private int contractPar;
	private String dataFrom;
	private String dateTo;
	private int type;

	public StoricoRequest(Context app, int idContratto, String dateFrom, String dateTo, int type)
	{
		
		DataBaseHelper database = new DataBaseHelper(app);
		UserDAO utenteDAO = new UserDAO(database);
		TableUser clientAuth = utenteDAO.fetchUser();
		
		userPar = clientAuth.getUserName();
		pwd_par = clientAuth.getPassword();
		contractPar = idContratto;
		this.dataFrom = dateFrom;
		this.dateTo = dateTo;
		this.type = type;
	}

	@Override
	public String encodeUrl()
	{
		String cp ="http://central.example/PortletsPaysatCentral/servlet/PattyServlet?TYPE="+type+
				"&USER_PAR="+userPar+"&PWD_PAR="+pwd_par+"&CONTRACT_PAR="+contractPar+
				"&DATE_DA="+dataFrom+"&DATE_A="+dateTo;

		return cp;	
	}

}
