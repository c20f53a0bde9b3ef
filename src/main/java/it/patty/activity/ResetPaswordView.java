/*
 * Asks the server to send a user's credentials again, using the trimmed value typed in the vat
 * field. A reply with a non-null telephone means they were sent, and the dialog shown then can
 * lead back to Registration. A null telephone means no such user was found.
 */
package it.patty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import it.patty.comunication.request.ChangePwdRequest;
import it.patty.comunication.response.ChangePwdResponse;
import it.patty.util.AlertDialogUtil;

public class ResetPaswordView extends AbstractActivity {

	private EditText vatView;
	private ChangePwdResponse changePwdResp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpassword);
		vatView = (EditText)findViewById(R.id.vat);
		Button buttonInvia = (Button) findViewById(R.id.inviaButton);
		buttonInvia.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String vat = vatView.getText().toString().trim();
				// Blank input sends nothing.
				if(!vat.equals(""))
					sendRequest(vat);
			}
		});

	}
	/**
	 * Overload that wraps the input in a ChangePwdRequest and sets a matching ChangePwdResponse
	 * before calling the inherited sendRequest.
	 */
	private void sendRequest(String vat) {
		ChangePwdRequest changePWDRequest = new ChangePwdRequest(vat);
		response = new ChangePwdResponse();
		sendRequest(changePWDRequest, this);
	}
	@Override
	protected void onAsynRefresh() {
		changePwdResp = (ChangePwdResponse)response;
		if(changePwdResp.getTelefono()!=null){
			AlertDialogUtil.showAlertDialogOpenRegistration(this, "Ok", "Attenzione", "Credenziali inviate al numero di telefono presente nel contratto.");
		}
		else {
			AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione", "Utente inesistente. Controllare i dati immmessi");
		}

	}
	public void openActivity() {
		// Uses the context of the inherited dialog field, so that dialog must exist when this is
		// called.
		Intent myIntent = new Intent(this.dialog.getContext(), Registration.class);
		startActivity(myIntent);
	}
}
