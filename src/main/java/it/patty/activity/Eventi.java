/*
 * Builds an event search form with four spinners and sends an EventiRequest through the parent's
 * sendRequest. The zone, region and province spinners form a cascade: a zone loads its regions
 * from the local database, and a region loads its provinces. Each selection stores an id string in
 * a field. When the button is pressed, getZona picks the most specific of these ids as the
 * request's zid. When the parent's polling reports completion, onAsynRefresh turns the
 * EventiResponse into three parallel string arrays and opens PoiInterestResult with them.
 */
package it.patty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import it.patty.beans.PoiEventBean;
import it.patty.comunication.request.EventiRequest;
import it.patty.comunication.response.EventiResponse;
import it.patty.database.CatEventiDAO;
import it.patty.database.DataBaseHelper;
import it.patty.database.ProvinceDAO;
import it.patty.database.RegioniDAO;
import it.patty.database.TableEventiCat;
import it.patty.database.TableProvince;
import it.patty.database.TableRegioni;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;

import java.util.Vector;

public class Eventi extends AbstractActivity {
	private Spinner spinnerZone; 
	private Spinner spinnerProvince;
	private Spinner spinner; 
	private Spinner spinnerCategorieEventi;
	private Button button;
	/**
	 * Last value returned by getZona; it is only changed when one of the three filters below is
	 * non-empty.
	 */
	private String zona = "";
	private String catRequest = "";
	private Vector<TableProvince> provinceList;
	private Vector<TableRegioni> regioniList;
	private Vector<TableEventiCat> tableEvCat;
	/**
	 * Zone filter; "1,2,3" stands for every zone and is restored whenever "Tutte" is chosen.
	 */
	private String zonaSel = "1,2,3";
	private String regione = "";
	private String provincia = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		  // Only low density uses the eventi layout; medium, high and every other density use
		  // eventi1.
		  switch (dm.densityDpi) {
		    case DisplayMetrics.DENSITY_LOW:
		    setContentView(R.layout.eventi);
		    break;
		   case DisplayMetrics.DENSITY_MEDIUM:
		    setContentView(R.layout.eventi1);
		    break;
		   case DisplayMetrics.DENSITY_HIGH:
		    setContentView(R.layout.eventi1);
		   break;
		   default:
		    setContentView(R.layout.eventi1);
		   break;
		  }
	    initcomponents();
	}
	
	private void initcomponents(){
		 spinnerZone = (Spinner) findViewById(R.id.spinnerZone); 
		 ArrayAdapter<String> spinnerArrayZone; 
		 String[] zone = {"Tutte","Nord","Centro","Sud"}; 
		 spinnerArrayZone = new 
				 ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, 
						 zone); 
		 spinnerArrayZone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		 spinnerZone.setAdapter(spinnerArrayZone); 
		 spinnerZone.setOnItemSelectedListener(new 
				 AdapterView.OnItemSelectedListener() { 
			 @Override 
			 public void onItemSelected(AdapterView<?> parent, View v, 
					 int position, long id) { 
				 	setZoneSpinner(position);
				  } 
			 @Override 
			 public void onNothingSelected(AdapterView<?> arg0) { 
			 } 
			 
		 });
		 spinner = (Spinner) findViewById(R.id.spinnerRegioni);
		 spinnerProvince = (Spinner) findViewById(R.id.spinnerProvince);
		// Region and province start with a single "Nessuna" item and stay disabled until a zone
		// other than "Tutte" is picked.
		setArrayAdapter(new String[]{"Nessuna"});
		setArrayAdapterProvince(new String[]{"Nessuna"});
		spinner.setEnabled(false);
		spinnerProvince.setEnabled(false);
		 
		 spinnerProvince.setOnItemSelectedListener(new 
				 AdapterView.OnItemSelectedListener() { 
			 @Override 
			 public void onItemSelected(AdapterView<?> parent0, View v0, 
					 int position, long id) { 
				 	setProvinceSpinner(position);
			 } 
			 
			 @Override 
			 public void onNothingSelected(AdapterView<?> arg0) { 
			 }
		});
		 
		 spinner.setOnItemSelectedListener(new 
				 AdapterView.OnItemSelectedListener() { 
			 @Override 
			 public void onItemSelected(AdapterView<?> parent1, View v1, 
					 int position, long id) { 
				 	setRegioneSpinner(position);
			 } 
			 
			 @Override 
			 public void onNothingSelected(AdapterView<?> arg0) { 
			 }
		});
		 button = (Button)findViewById(R.id.inviaButton);
	       	  button.setOnClickListener(new View.OnClickListener() { 
	              @Override
	              public void onClick(View v) {
	            	  sendEventRequest();
	              } 
	          }); 
	       	  
	       	 spinnerCategorieEventi= (Spinner) findViewById(R.id.spinnerCategorie);
	       	 // Categories are read once here; tableEvCat must keep this order, because
	       	 // setCatSpinner maps spinner positions back into it.
	       	 DataBaseHelper db = new DataBaseHelper(this);
	     	 CatEventiDAO catEventiDAO = new CatEventiDAO(db);
	     	 tableEvCat = catEventiDAO.fetchCategorieEventi();
	     	 setArrayAdapterCat(getCatName(tableEvCat));
	     	 db.close();
			 
	     	spinnerCategorieEventi.setOnItemSelectedListener(new 
					 AdapterView.OnItemSelectedListener() { 
				 @Override 
				 public void onItemSelected(AdapterView<?> parent0, View v0, 
						 int position, long id) { 
					 	setCatSpinner(position);
				 } 
				 
				 @Override 
				 public void onNothingSelected(AdapterView<?> arg0) { 
				 }
			});
	     	
	       	   
	}

	/**
	 * The zone position is used as the zone id for fetchRegioniByZone. With the labels above, 2
	 * ("Centro") queries zone 2. Picking a zone resets the province spinner to "Nessuna" and
	 * disables it; "Tutte" also clears the region and disables both.
	 */
	private void setZoneSpinner(int position) {
			if(position != 0){
				DataBaseHelper db;
			 	db = new DataBaseHelper(this);
		     	RegioniDAO regioniDAO = new RegioniDAO(db);
		     	spinner.setEnabled(true);
		     	setArrayAdapterProvince(new String[]{"Nessuna"});
		     	spinnerProvince.setEnabled(false);
		     	regioniList = regioniDAO.fetchRegioniByZone(position);
		     	String [] regioni = getRegName(regioniList);
		     	zonaSel = String.valueOf(position);
		     	setArrayAdapter(regioni);
		     	db.close();
		     } else {
		     	zonaSel = "1,2,3";
		     	regione = "";
		     	provincia = "";
		     	setArrayAdapter(new String[]{"Nessuna"});
		     	setArrayAdapterProvince(new String[]{"Nessuna"});
		     	spinner.setEnabled(false);
		     	spinnerProvince.setEnabled(false);
		     }
	}

	/**
	 * Returns the most specific filter chosen: province id first, then region id, then zone
	 * selection. Example: zone 2, a region with id 5 and province "Nessuna" give "5"; with nothing
	 * picked it returns "1,2,3". If all three are empty, the previous value of zona is returned.
	 */
	private String getZona(){
		if(!provincia.equals(""))
			zona = provincia;
		else if (!regione.equals(""))
			zona = regione;
		else if (!zonaSel.equals(""))
			zona = zonaSel;
		
		return zona;
	}
	
	/**
	 * A fresh EventiResponse is assigned before sendRequest, because sendRequest hands the current
	 * response to the connection, and the parent's run() polls that same object.
	 */
	private void sendEventRequest() {
		EventiRequest eventiRequest = new EventiRequest ();	
		eventiRequest.setCatRequest(catRequest);
		eventiRequest.setIdContratto(ContrattoManager.getInstance().getIdContratto());
		eventiRequest.setZid(getZona());
		response = new EventiResponse();
		sendRequest(eventiRequest, this);
	}
	
	/**
	 * Position 0 is the "Nessuna" entry added by getProvName, so list index is position minus 1.
	 * For example, position 3 reads provinceList index 2.
	 */
	private void setProvinceSpinner(int position) {
			if(position != 0){
				 	provincia = String.valueOf(provinceList.get(position-1).getIdProvincia());
				 	Log.i("PROV", zona);
				} else {
					provincia = "";
				}
			
		
	}

	/**
	 * Position 0 is "Tutti", which sends an empty category; position n uses tableEvCat index n-1.
	 */
	private void setCatSpinner(int position) {
			if(position != 0){
				catRequest = String.valueOf(tableEvCat.get(position-1).getIdEvento());
		     } else {
		    	 catRequest ="";
		     }
		
	}

	/**
	 * Picking a region enables the province spinner and reloads it with that region's provinces.
	 * The reload puts the province spinner back at its "Nessuna" entry.
	 */
	private void setRegioneSpinner(int position) {
			if(position != 0){
				spinnerProvince.setEnabled(true);
				DataBaseHelper db;
			 	db = new DataBaseHelper(this);
			 	
				// Offset by one for the leading "Nessuna" entry added by getRegName.
				TableRegioni tb = regioniList.get(position-1);
		     	regione = String.valueOf(tb.getIdRegione());
		     	ProvinceDAO provinceDAO = new ProvinceDAO(db);
		     	provinceList = provinceDAO.fetchProvinceByIdRegione(tb.getIdRegione());
		     	String [] province = getProvName(provinceList);
		     	setArrayAdapterProvince(province);
		     	db.close();
		    } else {
		    	// Only the region id is cleared here; the province spinner keeps its current items
		    	// and provincia keeps its value.
		    	regione = "";
		    }
	}
	
	private void setArrayAdapter(String[] regioni){
		ArrayAdapter<String> spinnerArray = new 
		ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, 
				 regioni); 
		spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		spinner.setAdapter(spinnerArray); 
	}
	
	private void setArrayAdapterProvince(String[] province){
		ArrayAdapter<String> spinnerArray = new 
		ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, 
				 province); 
		spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		spinnerProvince.setAdapter(spinnerArray); 
	}
	private void setArrayAdapterCat(String[] cat){
		 ArrayAdapter<String> spinnerArray = new 
		 ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, 
				 cat); 
		 spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		 spinnerCategorieEventi.setAdapter(spinnerArray); 
	}
	/**
	 * Returns an array one longer than the list, with "Nessuna" at 0. Two regions give {"Nessuna",
	 * first, second}, so spinner position n matches list index n-1.
	 */
	private String[] getRegName(Vector<TableRegioni> vector){
		String[] result= new String[vector.size()+1];
		result[0]="Nessuna";
		
		for (int i = 0; i < vector.size(); i++) {
			result[i+1]= vector.get(i).getNomeRegione();
		}
		
		return result;
	}
	/**
	 * Same layout as getRegName, but the leading entry is "Tutti", which setCatSpinner turns into
	 * an empty category filter.
	 */
	private String[] getCatName(Vector<TableEventiCat> vector){
		String[] result= new String[vector.size()+1];
		result[0]="Tutti";
		
		for (int i = 0; i < vector.size(); i++) {
			result[i+1]= vector.get(i).getNomeCategoria();
		}
		
		return result;
	}
	private String[] getProvName(Vector<TableProvince> vector){
		String[] result= new String[vector.size()+1];
		result[0]="Nessuna";
		
		for (int i = 0; i < vector.size(); i++) {
			result[i+1]= vector.get(i).getNomeProvincia();
		}
		
		return result;
	}
	
	/**
	 * Called from the parent's run() once the response reports completion without timeout,
	 * authorization or connection error. Each event fills one slot in three parallel arrays: the
	 * title, the period joined to the address line by a space, and the description.
	 */
	protected void onAsynRefresh() {
		PoiEventBean[] poiBean = (PoiEventBean[])((EventiResponse)response).getResponseEvent().getBasicGeoBean();
    	if (poiBean != null) {
    		String title [] = new String[poiBean.length];
    		String poiDescription []= new String[poiBean.length];
    		String poiDetails []= new String[poiBean.length];
    		for (int count = 0; count < poiBean.length; count++) {
    			// Any event with an empty title stops the whole loop with the "no events" alert,
    			// even if earlier events had titles, and no result screen opens.
    			if (poiBean[count].getTitle().equals("")) {
    				AlertDialogUtil.showAlertDialog(this,"Ok", "Attenzione", "Nessun evento trovato");    				
    				return ;
    			}
    			title[count]= poiBean[count].getTitle();
    			poiDescription[count]= poiBean[count].getPeriod() + " " +poiBean[count].getAddressLine();
    			poiDetails[count]= poiBean[count].getDescription();
			}
    		Intent intent = new Intent(this,PoiInterestResult.class);
     	    intent.putExtra("title", title);
     	    intent.putExtra("poiDescription", poiDescription);
     	    intent.putExtra("poiDetail", poiDetails);
     	    startActivity(intent);
    	}else{
    		// A null event array gives the same alert as an empty title.
    		AlertDialogUtil.showAlertDialog(this,"Ok", "Attenzione", "Nessun evento trovato");
    	}
         
	}
}
