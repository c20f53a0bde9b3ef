/*
 * Builds a route search from two text fields. The search button opens a map view with the start
 * and destination texts, and each GPS button asks for the vehicle's current position to fill one
 * field. The partenza and arrivo flags record which field the pending reply is for. onAsynRefresh
 * reports connection or no-position errors; otherwise it writes "lat lon" into the flagged field
 * and clears that flag.
 */
package it.patty.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import it.patty.beans.LocalizationBean;
import it.patty.comunication.request.LocalizationRequest;
import it.patty.comunication.response.LocalizationResponse;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;
import it.patty.util.StringUtil;

public class PercosoDaA extends AbstractActivity {

	private EditText editTextDa;

	private EditText editTextA;

	private Button button;

	private Button buttonGps;

	private Button buttonGps2;

	/**
	 * Which field the next position reply fills; a reply arriving with neither flag set changes no
	 * field.
	 */
	private boolean partenza = false;

	private boolean arrivo = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.percorsinew);
		init();
	}

	private void init() {
		this.editTextDa = (EditText) findViewById(R.id.editTextViaPartenza);
		this.editTextA = (EditText) findViewById(R.id.editTextViaArrivo);

		this.button = (Button) findViewById(R.id.buttonCercaPercorso);

		this.button.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// The field texts go into saddr and daddr URL-encoded. After a GPS fill they hold
				// "lat lon".
				String maps_link = "http://maps.google.com/maps?saddr="
						+ Uri.encode(editTextDa.getText().toString()) + "&daddr="
						+ Uri.encode(editTextA.getText().toString());
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(maps_link));
				startActivity(i);
			}
		});

		this.buttonGps = (Button) findViewById(R.id.buttonGps);

		buttonGps.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {

				partenza = true;
				arrivo = false;

				positionRequest();
			}
		});

		this.buttonGps2 = (Button) findViewById(R.id.buttonGps2);

		buttonGps2.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				arrivo = true;
				partenza = false;
				positionRequest();
			}
		});
	}

	private void positionRequest() {
		// Each tap replaces this.response with a fresh LocalizationResponse, which onAsynRefresh
		// casts back.
		LocalizationRequest lr = new LocalizationRequest(true);
		lr.setIdContratto(ContrattoManager.getInstance().getIdContratto());

		response = new LocalizationResponse();
		sendRequest(lr, this);

	}

	@Override
	protected void onAsynRefresh() {
		try {

			LocalizationResponse res = (LocalizationResponse) response;
			LocalizationBean location = res.getResponseLocalization();

			// Error replies return before any flag is cleared, so the flag stays set for the next
			// reply.
			if (location.isConnectionError()) {
				AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione",
						"Errore comunicazione");
				return;
			} else if (location.isNoPosition()) {
				AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione",
						"Impossibile recuperare posizione da gps Veicolo");
				return;
			}
			
			// The position arrives scaled: 4512345 becomes 45.12345.
			double lat = location.getLat()/100000.0;
			double lon = location.getLon()/ 100000.0;

			// The button tapped last set its own flag and cleared the other.
			if (this.partenza) {
				editTextDa.setText(" ");
				editTextDa.setText(lat + " "
						+ lon);
				partenza = false;
			} else if (this.arrivo) {
				editTextA.setText(" ");
				editTextA.setText(lat + " "
						+ lon);
				arrivo = false;
			}
		} catch (Exception e) {
			// Failures here, including a null location, are only logged with their stack trace,
			// and both fields stay unchanged.
			Log.e("ATTENZIONE", e.toString()
					+ StringUtil.arrayToString(e.getStackTrace()));
		}

	}
}
