/*
 * Lets the user pick a location and then a point-of-interest category, asks the server for
 * matching places and opens PoiInterestResult with them. The location comes from the GPS option,
 * or from a typed street that Geocoder resolves into up to five addresses, whose coordinates go
 * into the shared poiRequest. Tapping a category fills in the category code and the current
 * contract id on that same request and sends it. When the reply arrives, onAsynRefresh turns it
 * into three index-aligned string arrays for the result screen.
 */
package it.patty.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import it.patty.beans.POIBean;
import it.patty.beans.Poi;
import it.patty.comunication.request.PoiRequest;
import it.patty.comunication.response.PoiResponse;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;
import it.patty.util.FilterableListViewAdapter;
import it.patty.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class PointOfInterest extends AbstractActivity implements View.OnClickListener {

	private ListView listView;
	/**
	 * Holds this activity so the anonymous listeners can pass it to sendRequest and use it as the
	 * Intent context.
	 */
	private PointOfInterest activity;
	private LinearLayout layoutRadio1;
	private LinearLayout layoutRadio2;
	private LinearLayout layoutImmettiVia;
	private RadioButton radioButtonGps;
	private RadioButton radioButtonScegli;
	private RadioGroup radioGroup;
	private EditText viaRicerca;
	/**
	 * Filled in two steps: the address pick sets lat and lon, and the category tap sets category
	 * and contract id, so a category tapped before any address pick sends whatever coordinates
	 * were set last.
	 */
	private PoiRequest poiRequest;
	private ListView listViewResult;
	/**
	 * Geocoder results, in the same order as the rows of listViewResult, so a row position indexes
	 * straight into this list.
	 */
	private List<Address> addressListPartenza;
	
	
	/**
	 * Icons paired by index with the titles in POI_CATEGORY[0]; init reads poiId[i] for each
	 * title, so both arrays must keep the same length and order.
	 */
	private final int poiId[]={R.drawable.poi0,R.drawable.poi1,R.drawable.poi2,R.drawable.poi3,R.drawable.poi6,
			R.drawable.poi7,R.drawable.poi9,R.drawable.poi10,R.drawable.poi11};


	/**
	 * Row 0 holds the display titles and row 1 the category codes sent to the server; column i of
	 * both rows describes the same category.
	 */
	public static final String[][] POI_CATEGORY = { {"Hotel","Ristoranti", "Carburante", "Farmacie",
					 "Musei", "Teatri", "Cinema", "Bancomat", "Meccanico"},
					 { "7314","7315", "7311", "7326", "7317","7318", "7342", "7397", "7310"},};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi);
		initComponents();
		poiRequest=new PoiRequest();
		activity = this;
		listView = (ListView) findViewById(R.id.listView);
		// The rows are the Poi beans built by init, so getItemAtPosition in the click handler
		// returns a Poi.
		listView.setAdapter(new FilterableListViewAdapter(this,	R.layout.item_poi, init()));
		listView.setTextFilterEnabled(true);
		listView.setClickable(true);
		listView.setCacheColorHint(Color.TRANSPARENT); 
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Get selected item
				Poi p=(Poi) listView.getItemAtPosition(position);
				poiRequest.setCategory(p.getCategory());
				poiRequest.setContractId(ContrattoManager.getInstance().getIdContratto());
				// The response is replaced with a fresh PoiResponse before sending, because
				// onAsynRefresh casts the inherited response back to PoiResponse.
				response=new PoiResponse();
				sendRequest(poiRequest, activity);
			}
		});
	}

	private void initComponents() {
		layoutRadio1 = (LinearLayout) findViewById(R.id.linearPoiRadio);
		layoutRadio2 = (LinearLayout) findViewById(R.id.linearPoiCat);
		layoutImmettiVia = (LinearLayout) findViewById(R.id.linearImmettiVia);
		// Starts with only the location choice visible; the category list appears once a location
		// is chosen.
		layoutRadio1.setVisibility(View.VISIBLE);
		layoutRadio2.setVisibility(View.INVISIBLE);
		layoutImmettiVia.setVisibility(View.INVISIBLE);
		radioButtonGps = (RadioButton) findViewById(R.id.optionGps);
		radioButtonGps.setOnClickListener(this);
		radioButtonScegli = (RadioButton) findViewById(R.id.optionScegli);
		radioButtonScegli.setOnClickListener(this);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// Leaves both options unchecked, so onClick changes nothing until the user actually picks
		// one.
		radioGroup.clearCheck();
		viaRicerca = (EditText) findViewById(R.id.editTextVia);
		listViewResult = (ListView) findViewById(R.id.listViewScegliVia);
		Button buttonCerca = (Button) findViewById(R.id.buttonCerca);

		buttonCerca.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Geocoder geocoder = new Geocoder(v.getContext(),Locale.ITALIAN);
					String via = viaRicerca.getText().toString();
					// Returns at most 5 matches; a failing lookup throws and ends up in the catch
					// below.
					addressListPartenza = geocoder.getFromLocationName(via, 5);
					String[] addressList = new String[addressListPartenza.size()];
					Vector<String> list = new Vector<String>();
					int i = 0;
					while (i < addressListPartenza.size()) {
						String entry = "";
						int j = 0;
						// Joins address lines from index 0 until getAddressLine returns null, each
						// with a leading space, e.g. "Via Roma 1" and "Milano" become " Via Roma 1
						// Milano".
						while (true) {
							String s = addressListPartenza.get(i).getAddressLine(j++);
							if (s == null)
								break;
							entry += " " + s;
						}
						list.add(entry);
						i++;
					}
					// The array is already sized to the list, so toArray fills it in place.
					addressList = list.toArray(addressList);
					if (addressList.length > 0) {
						listViewResult.setAdapter(new ArrayAdapter<String>(v.getContext(), android.R.layout.simple_list_item_1,addressList));
					} else {
						AlertDialogUtil.showAlertDialog(v.getContext(), "Ok", "Attenzione","Nessuna posizione trovata.");
					}

				} catch (Exception e) {
					// Any failure in the lookup or list building is logged with its stack trace
					// and reported as a communication error.
					Log.e("ERRORE init Percorsi2",e.toString()+StringUtil.arrayToString(e.getStackTrace()));
					AlertDialogUtil.showAlertDialog(v.getContext(), "Ok", "Attenzione","Errore di comunicazione, riprovare");
				}
			}

		});
		
		listViewResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				poiRequest.setLat(String.valueOf(addressListPartenza.get(pos).getLatitude()));
				poiRequest.setLon(String.valueOf(addressListPartenza.get(pos).getLongitude()));
				// Reveals the categories only after an address has set the coordinates.
				addressListPartenza.get(pos).getLongitude();
				layoutRadio1.setVisibility(View.INVISIBLE);
				layoutRadio2.setVisibility(View.VISIBLE);
			}
		});

	}
	@Override
	public void onClick(View v) {

		// Both radio buttons share this handler and it reads their checked state; GPS switches
		// straight to the categories, while the manual choice shows the street search.
		if (radioButtonGps.isChecked()) {
			layoutRadio1.setVisibility(View.INVISIBLE);
			layoutRadio2.setVisibility(View.VISIBLE);
		}
		if (radioButtonScegli.isChecked()) {
			layoutImmettiVia.setVisibility(View.VISIBLE);
			
		}
		
	}


	/**
	 * Builds one Poi per title in POI_CATEGORY[0], decoding its icon and copying its category
	 * code.
	 */
	private ArrayList<Poi> init() {

		ArrayList<Poi> list=new ArrayList<Poi>();
		for (int i=0;i<POI_CATEGORY[0].length;i++){
			Poi p=new Poi();
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), poiId[i]);
	        p.setImage(bitmap);
	        p.setTitle(POI_CATEGORY[0][i]);
	        p.setCategory(POI_CATEGORY[1][i]);
	        list.add(p);
		}
		
		return list;
	}

	@Override
	protected void onAsynRefresh() {
		PoiResponse resp = (PoiResponse) response;
		POIBean poiResp[] = resp.getPois();
		String[] poiDescription=new String[poiResp.length];
		String[] poiDetail=new String[poiResp.length];
		String[] title = new String[poiResp.length];
		if (poiResp.length > 0) {


			for (int i = 0; i < poiResp.length; i++) {
				// A single entry with an empty name aborts the whole result with a not-found
				// message, even if other entries are filled.
				if(poiResp[i].getName().equals("")){
					AlertDialogUtil.showAlertDialog(this, "Ok", "Info","Nessun punto di interesse trovato");
					return;
				}

				poiDescription[i] = poiResp[i].getAddress()+"\n"+poiResp[i].getTelephone();
				// Detail is name, address, telephone, distance and type joined by newlines;
				// description holds just address and telephone.
				poiDetail[i]=poiResp[i].getName()+"\n"+poiResp[i].getAddress()+"\n"+poiResp[i].getTelephone()+"\n"+poiResp[i].getDistance()+"\n"+poiResp[i].getTipologia();
				title[i]=poiResp[i].getName();

			}
			// The three arrays travel as extras under the keys poiDescription, poiDetail and
			// title, all aligned by index.
			Intent intent = new Intent(activity,PoiInterestResult.class);
			intent.putExtra("poiDescription", poiDescription);
			intent.putExtra("poiDetail", poiDetail);
			intent.putExtra("title", title);


			startActivity(intent);
		}else{
			// An empty array gets the same not-found message as an empty name.
			AlertDialogUtil.showAlertDialog(this, "Ok", "Info","Nessun punto di interesse trovato");
		}




	}


}
