/*
 * Decides the start screen from the stored user row. With no user it opens Registration. With a
 * contract id of 0 it opens SelectContratti. Otherwise it sends a UserRequest with the stored
 * credentials through the parent's sendRequest, paired with an AuthResponse. The parent's run()
 * routes both the authorized and the unauthorized AuthResponse to onAsynRefresh. There, a refusal
 * clears the user table and reopens Registration, and a success stores the contract id in
 * ContrattoManager and opens Patty.
 */
package it.patty.activity;

import android.content.Intent;
import android.os.Bundle;

import it.patty.comunication.request.UserRequest;
import it.patty.comunication.response.AuthResponse;
import it.patty.database.DataBaseHelper;
import it.patty.database.TableUser;
import it.patty.database.UserDAO;
import it.patty.util.ContrattoManager;

public class InitialPage extends AbstractActivity implements Runnable{
	private DataBaseHelper dataBase;
	private TableUser user;
	/**
	 * Holds the most recently created instance, set in onCreate and cleared when it is destroyed.
	 */
	private static InitialPage startPage;

	public static InitialPage getStartPage() {
		return startPage;
	}

	public static void setStartPage(InitialPage sp) {
		startPage = sp;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initialpage);
        setStartPage(this);
        start();
	}
    
    public void start() {
    	dataBase = new DataBaseHelper(this);
	    UserDAO userDAO = new UserDAO(dataBase);
	    user = userDAO.fetchUser();
	    if (user == null) {
		   Intent intent = new Intent(this,Registration.class);
		   startActivity(intent);
	    }else if (user.getIdContratto() == 0) {
			Intent intent = new Intent(this, SelectContratti.class);
		   startActivity(intent);
    	}else{  
			UserRequest request = new UserRequest();
			request.setUserName(user.getUserName());
			request.setPassword(user.getPassword());
			response = new AuthResponse();
	    	sendRequest(request, this);
	    	
    	}
	  
    }
    @Override
	protected void onDestroy() {
		// The identity check means an older instance destroyed after a newer one registered leaves
		// the newer reference in place.
		if (startPage == this)
			startPage = null;
		super.onDestroy();
	}

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);	
	}
    
    @Override
	protected void onAsynRefresh() {
    	// For an AuthResponse the parent skips its own alert on a refusal and calls this method,
    	// so the stored credentials are wiped here before registration is shown again.
    	if(!response.isUSER_AUTHORIZED()){
    		DataBaseHelper dh = new DataBaseHelper(this);
	    	UserDAO userDAO = new UserDAO(dh);
	    	userDAO.clearUserTable();
	    	Intent intent = new Intent(this,Registration.class);
			   startActivity(intent);
    	}else{
    		// This branch can only follow a request sent from start's last branch, where user was
    		// non-null with a non-zero contract id.
    		ContrattoManager.getInstance().setIdContratto(user.getIdContratto());
    		startActivity(new Intent(this, Patty.class));
    	}
         
	}
}
