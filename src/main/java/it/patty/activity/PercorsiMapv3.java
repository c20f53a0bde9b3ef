/*
 * Shows one recorded trip on a MapQuest MapView. onCreate takes the trip from the StoricoPercorsi
 * list at the "position" extra, fills the start, arrival, distance and duration views, and sends a
 * history request for the trip's time span. When the reply arrives, onAsynRefresh checks its error
 * flags and draws straight onto the MapView. Each usable point joins a green or red LineOverlay
 * depending on the time gap to the point before, addMarker places the start and arrival pins, and
 * the map is zoomed to the padded bounds.
 */
package it.patty.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mapquest.android.maps.AnnotationView;
import com.mapquest.android.maps.BoundingBox;
import com.mapquest.android.maps.DefaultItemizedOverlay;
import com.mapquest.android.maps.GeoPoint;
import com.mapquest.android.maps.LineOverlay;
import com.mapquest.android.maps.MapController;
import com.mapquest.android.maps.MapView;
import com.mapquest.android.maps.Overlay;
import com.mapquest.android.maps.OverlayItem;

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
import java.util.List;

public class PercorsiMapv3 extends AbstractActivity {

	private TextView textDettagli;

	private LinearLayout tabella;

	ImageButton feedback;

	private TracciatoBean tracciato;

	/**
	 * Shared by all marker overlays. Each addMarker call replaces it, and the tap listeners read
	 * the field at tap time, so every pin shows its annotation in the view made by the latest
	 * call.
	 */
	private AnnotationView annotation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.percorsomapv3);

		// Missing extras, a position outside the trip list, or a date that does not fit the
		// pattern all end in the catch with one generic alert.
		try {

			int position = getIntent().getExtras().getInt("position");

			tracciato = StoricoPercorsi.getStoricoResponse().getTracciatiList()
					.get(position);

			textDettagli = (TextView) findViewById(R.id.help_title_gestv3);
			textDettagli.setText("+ Dettaglio percorso");

			tabella = (LinearLayout) findViewById(R.id.tableCollapsv3);
			// Starts hidden to match the "+" label that toggle_contents flips.
			tabella.setVisibility(View.GONE);

			TextView dett_partenza = (TextView) findViewById(R.id.historyDetailStart);
			TextView dett_partenza_ora = (TextView) findViewById(R.id.historyDetailStartOra);
			TextView dett_partenza_data = (TextView) findViewById(R.id.historyDetailStartData);
			TextView dett_arrivo = (TextView) findViewById(R.id.historyDetailStop);
			TextView dett_arrivo_ora = (TextView) findViewById(R.id.historyDetailStopOra);
			TextView dett_arrivo_data = (TextView) findViewById(R.id.historyDetailStopData);

			dett_partenza.setText(tracciato.getIndirizzoPartenza());

			// Dates are parsed from this pattern only so they can be shown as separate time and
			// date through the StringUtil formats.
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

			// The same trip span is rewritten in the yyyy-MM-dd-HH:mm:ss pattern for the request.
			StoricoRequest sr = new StoricoRequest(getBaseContext(),
					idContratto, tracciato
							.getDataInizioStr("yyyy-MM-dd-HH:mm:ss"), tracciato
							.getDataFineStr("yyyy-MM-dd-HH:mm:ss"), 3);
			// onAsynRefresh casts this.response to StoricoPercorsiResponse, so one must be stored
			// before sendRequest.
			this.response = new StoricoPercorsiResponse();
			sendRequest(sr, this);

		} catch (Exception ex) {
			if (ex.getMessage() != null) {
				Log.e("PERCORSO", ex.getMessage());
			}
			AlertDialogUtil.showAlertDialog(this, "OK", "errore",
					"Errore occorso durante l'elaborazione.");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the screen and consumes the event; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Metodo per visualizzare/nascondere dati rilevati
	 * 
	 * @param view
	 */
	public void toggle_contents(View view) {
		int visibility = View.VISIBLE;

		// isShown needs the table and all its ancestors visible. A shown table is hidden with a
		// "+" label; otherwise it is shown with a "-" label.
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
	protected void onAsynRefresh() {
		// Every overlay and the zoom below go to this view.
		MapView mapView = (MapView) findViewById(R.id.mapviewquest);

		StoricoPercorsiResponse sp = (StoricoPercorsiResponse) this.response;

		// Either error flag shows a dialog and returns before anything is drawn.
		if (sp.isError()) {
			AlertDialogUtil.showAlertDialogChoose(this, "Attenzione",
					"Errore durante l'elaborazione");
			return;
		} else if (sp.isAuthError()) {
			AlertDialogUtil.showAlertDialogChoose(this, "Attenzione",
					"Authorization error.");
			return;
		}

		if (sp.getPointsList().size() > 0) {
			List<GeoPoint> line = new ArrayList<GeoPoint>();
			ArrayList<LocalizationBean> localizazioni = sp.getPointsList();

			// The start values lie outside any valid coordinate, so the first usable point
			// replaces all four.
			double minLat = 9999999;
			double maxLat = -100000;
			double minLon = 9999999;
			double maxLon = -100000;

			// p draws runs with short gaps and red draws those after a gap; both are anti-aliased
			// 3-pixel strokes.
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(Color.GREEN);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(3f);

			Paint red = new Paint(Paint.ANTI_ALIAS_FLAG);
			red.setColor(Color.RED);
			red.setStyle(Paint.Style.STROKE);
			red.setStrokeWidth(3f);

			boolean first = true;

			boolean alert = true;

			// lineOverlay and line always hold the current run. While alert is true, that run uses p.
			LineOverlay lineOverlay = new LineOverlay(p);
			LocalizationBean prevLocation = null;

			for (int index = 0; index < localizazioni.size(); index++) {

				// Coordinates arrive scaled: 4512345 becomes 45.12345. A point where either result
				// equals 255.0 is skipped, so it moves no bound, places no marker and joins no
				// line.
				double lat = localizazioni.get(index).getLat()
						/ 100000.0;
				double lon = localizazioni.get(index).getLon()
						/ 100000.0;

				if (lat != 255.0
						&& lon != 255.0) {

					// Extremes are stored already padded by 0.0008, and a later point replaces one
					// only when it lies beyond the padded value. For example, lon 9.0 sets minLon
					// to 8.9992, so a later 8.9995 leaves it as is.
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

					// Only the first usable point gets the start pin.
					if (first) {

						addMarker(lat, lon, "Partenza", tracciato
								.getIndirizzoPartenza()
								+ " " + tracciato.getDataInizioStr(), mapView);

						first = false;
					}

					// a gap of more than 5 between consecutive timestamps is drawn in red
					if (prevLocation != null
							&& localizazioni.get(index).getTimeStamp()
									- prevLocation.getTimeStamp() > 5) {

						// On a colour change the finished list goes into the current overlay,
						// which is added to the map. A fresh overlay and list then start at the
						// previous point so the pieces join. With timestamps 0, 2, 10, 12: at 10
						// the green [0, 2] is added and red starts at 2 and gains 10; at 12 red
						// [2, 10] is added and green starts at 10 and gains 12.
						if (alert) {

							lineOverlay.setData(line);

							mapView.getOverlays().add(lineOverlay);
							lineOverlay = new LineOverlay(red);
							line = new ArrayList<GeoPoint>();
							line.add(new GeoPoint(
									(double) prevLocation.getLat() / 100000,
									(double) prevLocation.getLon() / 100000));

							alert = false;
						}

					} else {
						// prevLocation is not null here: on the first point alert is still true,
						// so this block is skipped.
						if (!alert) {
							lineOverlay.setData(line);
							mapView.getOverlays().add(lineOverlay);
							lineOverlay = new LineOverlay(p);
							line = new ArrayList<GeoPoint>();
							line.add(new GeoPoint(
									(double) prevLocation.getLat() / 100000,
									(double) prevLocation.getLon() / 100000));
							alert = true;

						}

					}

					// Every usable point joins the current list after any switch, closing the
					// piece that spans its gap.
					line.add(new GeoPoint(lat, lon));
					prevLocation = localizazioni.get(index);
				}

			}

			// The last run is added only here, with the arrival pin on its final point, which is
			// the last usable point.
			if (line.size() > 0) {
				GeoPoint end = line.get(line.size() - 1);
				addMarker(end.getLatitude(), end.getLongitude(), "Arrivo",
						tracciato.getIndirizzoArrivo() + " "
								+ tracciato.getDataFineStr(), mapView);

				lineOverlay.setData(line);
				mapView.getOverlays().add(lineOverlay);
			}

			mapView.displayZoomControls(true);
			MapController controller = mapView.getController();

			GeoPoint southwest = new GeoPoint(minLat, minLon); // lat, lon

			GeoPoint northeast = new GeoPoint(maxLat, maxLon); // lat, lon

			// The padded box frames every usable point. If no point passed the 255.0 filter, the
			// box is built from the start values.
			controller.zoomToSpan(new BoundingBox(southwest, northeast));

		} else {
			AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione",
					"Nessun percorso trovato");
		}
	}

	/**
	 * Each call builds its own one-item overlay from the location_marker drawable, so the start
	 * and arrival pins sit in separate overlays added in call order.
	 */
	private void addMarker(double lat, double lon, String head, String snippet,
			MapView mapView) {
		Drawable marker = this.getResources().getDrawable(
				R.drawable.location_marker);
		final DefaultItemizedOverlay poiOverlay = new DefaultItemizedOverlay(
				marker);

		poiOverlay.addItem(new OverlayItem(new GeoPoint(lat, lon), head,
				snippet));

		annotation = new AnnotationView(mapView);

		poiOverlay.setTapListener(new Overlay.OverlayTapListener() {
			@Override
			public void onTap(GeoPoint pt, MapView mapView) {
				// A value of -1 means no item has focus, so a tap off the pin shows nothing.
				int lastTouchedIndex = poiOverlay.getLastFocusedIndex();
				if (lastTouchedIndex > -1) {
					OverlayItem tapped = poiOverlay.getItem(lastTouchedIndex);
					annotation.showAnnotationView(tapped);
				}
			}
		});

		mapView.getOverlays().add(poiOverlay);

	}
}
