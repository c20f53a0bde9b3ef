/*
 * Login screen: checks that both trimmed fields are filled, sends a UserRequest, and when the
 * reply arrives stores the user, the contracts and their vehicles in the local database before
 * opening SelectContratti. When it is created it closes InitialPage if that activity is still
 * alive. The static regActivity reference lets SelectContratti finish this screen once it opens. A
 * link on the screen opens ResetPaswordView.
 */
package it.patty.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import it.patty.beans.Contratto;
import it.patty.beans.User;
import it.patty.beans.Veicolo;
import it.patty.comunication.request.UserRequest;
import it.patty.comunication.response.UserResponse;
import it.patty.database.ContrattiDAO;
import it.patty.database.DataBaseHelper;
import it.patty.database.UserDAO;
import it.patty.database.VeicoliDAO;

public class Registration extends AbstractActivity {
	private String userName = "";
	private String password = "";
	private Intent myIntent;
	private Intent myIntentResetPwd;
	/**
	 * Static handle on the live instance, read by SelectContratti to close this screen.
	 */
	private static Registration regActivity;


	/**
	 * One builder is reused for every validation error, so each show repeats the same title and
	 * button.
	 */
	private AlertDialog.Builder alertDialog;
	private AlertDialog.Builder confirmDailog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		regActivity=this;
		InitialPage ip = InitialPage.getStartPage();
		if (ip != null) {
			ip.finish();
		}
		myIntent = new Intent(this, SelectContratti.class);
		myIntentResetPwd = new Intent(this, ResetPaswordView.class);
		alertDialog = new AlertDialog.Builder(this);

		Button buttonInvia = (Button) findViewById(R.id.inviaButton);
		buttonInvia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				userName = ((EditText) findViewById(R.id.userName)).getText().toString().trim();
				password = ((EditText) findViewById(R.id.password)).getText().toString().trim();
				// Empty or whitespace-only input never reaches the server.
				if (userName.equals("") || password.equals("")) {
					alertDialog.setTitle("Errore");
					alertDialog.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					alertDialog.setMessage("Credenziali non valide");
					alertDialog.show();
				} else {
					sendCredentials();
				}
			}
		});
		
		TextView tw = (TextView) findViewById(R.id.passwordDimenticata);
        tw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(myIntentResetPwd);
			}
		});
	}
	
	public static Registration getRegActivity() {
		return regActivity;
	}
	private void sendCredentials() {
		UserRequest req = new UserRequest();
		req.setUserName(userName);
		req.setPassword(password);
		// The response is a fresh UserResponse because saveCredentials casts the inherited
		// response back to UserResponse.
		response = new UserResponse();
		sendRequest(req, this);

	}

	/**
	 * Clears the user, vehicle and contract tables first so rows from an earlier login are not
	 * mixed in. It then stores the typed username and password and, for each contract, its vehicle
	 * followed by a contract row linking the contract id, the user ID and that vehicle id. An
	 * empty contract array leaves only the user row.
	 */
	private void saveCredentials() {
		UserResponse resp = (UserResponse) response;
		User u = resp.getUser();
		Contratto[]c = u.getContratti();
		DataBaseHelper dataBase = new DataBaseHelper(this);
		UserDAO userDAO = new UserDAO(dataBase);
		userDAO.clearUserTable();
		VeicoliDAO vDAO = new VeicoliDAO(dataBase);
		vDAO.clearVeicoloTable();
		ContrattiDAO cDAO = new ContrattiDAO(dataBase);
		cDAO.clearContrattiTable();
		userDAO.insertUser(userName, password);
		int idV;
		for (int i = 0; i < c.length; i++) {
			Veicolo v = c[i].getVeicolo();
			idV=v.getIdVeicolo();
			String brand=v.getMarca();
			vDAO.insertVeicolo(idV,v.getModello(),brand,v.getTarga());
			cDAO.insertContratto(c[i].getIdContratto(),u.getUserID(),idV);			
		}
		dataBase.populateDatabase();
		dataBase.close();

	}

	@Override
	protected void onAsynRefresh() {
		// Saving comes first because SelectContratti reads these tables in its onCreate.
		saveCredentials();
		startActivity(myIntent);
	}
	
	public static void setRegActivity(Registration regActivity) {
		Registration.regActivity = regActivity;
	}
	


}
