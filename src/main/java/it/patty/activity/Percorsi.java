/*
 * Shows one recorded trip. onCreate takes the trip from the StoricoPercorsi list at the index
 * passed as the "position" extra and fills the start, arrival, distance and duration views. If
 * Google Play services report SUCCESS, it also sends a history request for the trip's time span.
 * When the reply arrives, onAsynRefresh checks its error flags, stores it in storicoResponse and
 * asks the map fragment for its map. onMapReady then draws the points as green and red polylines
 * with start and arrival markers, and fits the camera to them.
 */
package it.patty.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import it.patty.beans.LocalizationBean;
import it.patty.beans.TracciatoBean;
import it.patty.comunication.request.StoricoRequest;
import it.patty.comunication.response.StoricoPercorsiResponse;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;
import it.patty.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Percorsi extends AbstractActivityFragment implements
		OnMapReadyCallback {

	private TextView textDettagli;

	private LinearLayout tabella;

	/**
	 * Reply holding the trip's points. It is set only in onAsynRefresh after both error checks
	 * pass and is read by onMapReady, so it is null until a request has succeeded.
	 */
	private StoricoPercorsiResponse storicoResponse;

	ImageButton feedback;

	private TracciatoBean tracciato;

	/**
	 * Looked up in onCreate from R.layout.percorso; onAsynRefresh calls getMapAsync on it.
	 */
	private SupportMapFragment mapFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.percorso);

		// Missing extras, a position outside the trip list, or a date string that does not match
		// the pattern all end in the catch with one generic alert. Views set before the failure
		// keep their values.
		try {

			mapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);

			int position = getIntent().getExtras().getInt("position");

			tracciato = StoricoPercorsi.getStoricoResponse().getTracciatiList()
					.get(position);

			textDettagli = (TextView) findViewById(R.id.help_title_gest);
			textDettagli.setText("+ Dettaglio percorso");

			tabella = (LinearLayout) findViewById(R.id.tableCollaps);
			// The table starts hidden to match the "+" label; toggle_contents flips both together.
			tabella.setVisibility(View.GONE);

			TextView dett_partenza = (TextView) findViewById(R.id.historyDetailStart);
			TextView dett_partenza_ora = (TextView) findViewById(R.id.historyDetailStartOra);
			TextView dett_partenza_data = (TextView) findViewById(R.id.historyDetailStartData);
			TextView dett_arrivo = (TextView) findViewById(R.id.historyDetailStop);
			TextView dett_arrivo_ora = (TextView) findViewById(R.id.historyDetailStopOra);
			TextView dett_arrivo_data = (TextView) findViewById(R.id.historyDetailStopData);

			dett_partenza.setText(tracciato.getIndirizzoPartenza());

			// Trip dates come as text in this pattern and are parsed only so they can be shown as
			// separate time and date through the shared formats in StringUtil.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm:ss");

			Date data_partenza = dateFormat.parse(tracciato.getDataInizioStr());
			dett_partenza_ora
					.setText(StringUtil.format_ora_minuti.format(data_partenza));
			dett_partenza_data.setText(StringUtil.format_data
					.format(data_partenza));

			dett_arrivo.setText(tracciato.getIndirizzoArrivo());

			Date data_arrivo = dateFormat.parse(tracciato.getDataFineStr());
			dett_arrivo_ora.setText(StringUtil.format_ora_minuti
					.format(data_arrivo));
			dett_arrivo_data.setText(StringUtil.format_data.format(data_arrivo));

			TextView dett_distanza = (TextView) findViewById(R.id.historyDetailDist);
			TextView dett_tempo = (TextView) findViewById(R.id.historyDetailTime);

			dett_distanza.setText(tracciato.getKmPercorsi() + " KM");
			dett_tempo.setText(tracciato.getTempoTotale());

			int idContratto = ContrattoManager.getInstance().getIdContratto();

			Log.d("DEBUG", tracciato.getDataInizioStr());
			Log.d("DEBUG", tracciato.getDataFineStr());

			// The request covers the same start and end instants, rewritten in the
			// yyyy-MM-dd-HH:mm:ss pattern.
			StoricoRequest sr = new StoricoRequest(getBaseContext(),
					idContratto, tracciato.getDataInizioStr("yyyy-MM-dd-HH:mm:ss"),
					tracciato.getDataFineStr("yyyy-MM-dd-HH:mm:ss"), 3);


			// onAsynRefresh casts this.response back to StoricoPercorsiResponse, so an object of
			// that type must be stored here before sending.
			this.response = new StoricoPercorsiResponse();

			// Without Play services no request is sent, so onAsynRefresh and the map drawing never
			// run and only the text details are shown.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(
					getBaseContext()) == ConnectionResult.SUCCESS) {
				sendRequest(sr, this);
			}

		} catch (Exception ex) {
			if (ex.getMessage() != null) {
				Log.e("PERCORSO", ex.getMessage());
			}
			AlertDialogUtil.showAlertDialog(this, "OK", "errore",
					"Errore occorso durante l'elaborazione.");
		}
	}

	/**
	 * Metodo per visualizzare/nascondere dati rilevati
	 * 
	 * @param view
	 */
	public void toggle_contents(View view) {
		// isShown is true only when the table and all its ancestors are visible. A shown table
		// becomes GONE with a "+" label; otherwise it becomes VISIBLE with a "-" label.
		int visibility = View.VISIBLE;

		if (tabella.isShown()) {
			visibility = View.GONE;
			textDettagli.setText("+ Dettaglio percorso");
		} else {
			visibility = View.VISIBLE;
			textDettagli.setText("- Dettaglio percorso");
		}

		tabella.setVisibility(visibility);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the screen and consumes the event; any other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {

		googleMap.setMyLocationEnabled(true);

		if (storicoResponse.getPointsList().size() > 0) {

			// The start values lie outside any valid coordinate, so the first usable point
			// replaces all four.
			double minLat = 9999999;
			double maxLat = -100000;
			double minLon = 9999999;
			double maxLon = -100000;

			LocalizationBean prevLocation = null;

			boolean first = true;

			boolean alert = true;

			// While alert is true, the line in use is green.
			PolylineOptions line = new PolylineOptions().width(6)
					.color(Color.GREEN);

			ArrayList<LocalizationBean> localizations = storicoResponse
					.getPointsList();

			for (int index = 0; index < localizations.size(); index++) {

				// Coordinates arrive scaled, so dividing gives, for example, 4512345 → 45.12345. A
				// point where either result equals 255.0 is skipped entirely: it neither moves the
				// bounds nor joins a line.
				double lat = localizations.get(index).getLat()
						/ 100000.0;
				double lon = localizations.get(index).getLon()
						/ 100000.0;

				if (lat != 255.0
						&& lon != 255.0) {

					// Each extreme is stored already padded by 0.0008, and a later point replaces
					// it only when it lies beyond the padded value. For example, lon 9.0 sets
					// minLon to 8.9992, so a later 8.9995 leaves it unchanged.
					if (lon < minLon) {
						minLon = lon - 0.0008;
					}

					if (maxLon < lon) {
						maxLon = lon + 0.0008;
					}

					if (lat < minLat) {
						minLat = lat - 0.0008;
					}

					if (maxLat < lat) {
						maxLat = lat + 0.0008;
					}

					// Only the first usable point gets the green start marker.
					if (first) {
						MarkerOptions marker = new MarkerOptions();
						marker.icon(BitmapDescriptorFactory
								.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
						marker.position(new LatLng(lat, lon));
						marker.title("Partenza");
						marker.snippet(tracciato.getIndirizzoPartenza() + " "
								+ tracciato.getDataInizioStr());
						googleMap.addMarker(marker);
						first = false;
					}

					// a gap of more than 5 between consecutive timestamps is drawn in red
					if (prevLocation != null
							&& localizations.get(index).getTimeStamp()
									- prevLocation.getTimeStamp() > 5) {

						// On a colour change the finished run is added to the map, and a new run
						// begins at the previous point so the pieces join without a break. With
						// timestamps 0, 2, 10, 12: at 10 the green run [0, 2] is drawn and a red
						// run starts at 2 and gains 10; at 12 that red run [2, 10] is drawn and a
						// green run starts at 10 and gains 12.
						if (alert) {
							googleMap.addPolyline(line);
							line = new PolylineOptions().width(6).color(
									Color.RED);
							line.add(new LatLng(
									prevLocation.getLat()
											/ 100000.0,
									prevLocation.getLon()
											/ 100000.0));
							alert = false;
						}

					} else {
						// prevLocation is not null here: on the first point alert is still true,
						// so this block is skipped.
						if (!alert) {
							googleMap.addPolyline(line);
							line = new PolylineOptions().width(6).color(
									Color.GREEN);
							line.add(new LatLng(
									prevLocation.getLat()
											/ 100000.0,
									prevLocation.getLon()
											/ 100000.0));
							alert = true;

						}

					}

					// Every usable point joins the current run after any switch, so it closes the
					// red or green piece that spans its gap.
					line.add(new LatLng(lat, lon));
					prevLocation = localizations.get(index);

				}

			}

			// The last run is never added inside the loop, so it is added here. The arrival marker
			// goes on that run's final point, which is the last usable point.
			if (line.getPoints().size() > 0) {
				LatLng end = line.getPoints().get(line.getPoints().size() - 1);
				MarkerOptions marker = new MarkerOptions();
				marker.position(end);
				marker.title("Arrivo");
				marker.snippet(tracciato.getIndirizzoArrivo() + " "
						+ tracciato.getDataFineStr());
				googleMap.addMarker(marker);
				googleMap.addPolyline(line);
			}

			// Without a usable point the bounds keep their start values and the camera stays.
			if (!first) {
				LatLng southwest = new LatLng(minLat, minLon);
				LatLng northeast = new LatLng(maxLat, maxLon);
				LatLngBounds latLongBounds = new LatLngBounds(southwest, northeast);

				googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
						latLongBounds, 0));
			}

		} else {
			// An empty point list only raises this alert; the map stays as it loaded.
			AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione",
					"Nessun percorso trovato");
		}
	}

	@Override
	protected void onAsynRefresh() {
		StoricoPercorsiResponse sp = (StoricoPercorsiResponse) this.response;

		// Either error flag shows a dialog and returns before storicoResponse is set, so the map
		// is never requested.
		if (sp.isError()) {
			AlertDialogUtil.showAlertDialogChoose(this, "Attenzione",
					"Errore durante l'elaborazione");
			return;
		} else if (sp.isAuthError()) {
			AlertDialogUtil.showAlertDialogChoose(this, "Attenzione",
					"Authorization error.");
			return;
		}

		this.storicoResponse = sp;

		// getMapAsync leads to onMapReady, which reads storicoResponse, so the assignment above
		// has to come first.
		mapFragment.getMapAsync(this);
	}
}
