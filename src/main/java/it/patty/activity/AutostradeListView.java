/*
 * Loads the motorway rows from the local database once in onCreate, shows them through
 * AssicurazioniListViewAdapter, and opens a follow-up screen for the tapped row. The row with id 1
 * opens TrafficoMap after clearing its junction data. Every other row opens ListaSvincoli, with
 * the row's id passed as the "idAutostrada" extra. The list kept in autostradeList is the same one
 * given to the adapter, so a click position indexes it directly.
 */
package it.patty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import it.patty.database.AutostradeDAO;
import it.patty.database.DataBaseHelper;
import it.patty.database.TableAutostrade;
import it.patty.util.AssicurazioniListViewAdapter;

import java.util.ArrayList;
import java.util.Vector;

public class AutostradeListView extends Activity {
    private ListView listView;
    private LinearLayout layoutImmettiVia;
    private LinearLayout layoutRadio1;
    private LinearLayout layoutRadio2;
    private RadioButton radioButtonGps;
    private RadioButton radioButtonScegli;
    /**
     * Holds the adapter's rows in display order; the click listener reads it by position, so it
     * must not be reordered apart from the adapter.
     */
    private ArrayList<TableAutostrade> autostradeList;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autostrade);
        listView = (ListView)findViewById(R.id.listView);
        autostradeList =init();
        listView.setAdapter(new AssicurazioniListViewAdapter(this, R.layout.item_poi, autostradeList));
        listView.setTextFilterEnabled(true);
        listView.setClickable(true);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	TableAutostrade tb = autostradeList.get(position);
            	// Id 1 is the one case that skips the junction list. It opens the map with
            	// setDatiSvincolo(null), so no junction is preselected there.
            	if (tb.getIdAutostrada() != 1) {
            		Intent intent = new Intent(view.getContext(),ListaSvincoli.class);
            		intent.putExtra("idAutostrada", tb.getIdAutostrada());
            		startActivity(intent);
            	}else{
            		TrafficoMap.setDatiSvincolo(null);
            		Intent intent = new Intent(view.getContext(),TrafficoMap.class);
            		startActivity(intent);
            	}
                
    			
             }
           });
    }
    
    public void onClick(View view) {
    	if(radioButtonGps.isChecked()){
    		layoutRadio1.setVisibility(View.INVISIBLE);
    		layoutRadio2.setVisibility(View.VISIBLE);
   	    }
   	    if(radioButtonScegli.isChecked()){
   	    	layoutImmettiVia.setVisibility(View.VISIBLE);
   	    }
   }
    
    
    /**
     * Opens a DataBaseHelper, fetches every row through AutostradeDAO, and closes the helper
     * before copying the rows in order into a new ArrayList. An empty table gives an empty list
     * and an empty screen.
     */
    private ArrayList<TableAutostrade> init() {
		
		ArrayList<TableAutostrade> result = new ArrayList<TableAutostrade>();
		DataBaseHelper dataBase = new DataBaseHelper(this);
		AutostradeDAO autostradeDAO = new AutostradeDAO(dataBase);
	    Vector<TableAutostrade> autostrade = autostradeDAO.fetchAutostrade();
	    dataBase.close();
	    TableAutostrade item;
	    for (int i = 0; i < autostrade.size(); i++) {
	    	item = autostrade.get(i);
	    	// Each setter writes back the item's own value, so the items reach the list unchanged.
	    	item.setIdAutostrada(item.getIdAutostrada());
	    	item.setIdFeatures(item.getIdFeatures());
	    	item.setNomeAutostrada(item.getNomeAutostrada());
	    	result.add(item);	 
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
}
