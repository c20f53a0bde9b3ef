/*
 * Lists the contracts saved locally by Registration, each joined with its vehicle, and closes the
 * Registration screen if it is still alive. Tapping a contract stores its id in the
 * ContrattoManager singleton and in the local user row. It then opens InitialPage with the extra
 * "return" set to true. The static selCont reference exposes the live instance to other code.
 */
package it.patty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import it.patty.beans.Contratto;
import it.patty.beans.Veicolo;
import it.patty.database.ContrattiDAO;
import it.patty.database.DataBaseHelper;
import it.patty.database.TableContratti;
import it.patty.database.TableVeicoli;
import it.patty.database.UserDAO;
import it.patty.database.VeicoliDAO;
import it.patty.util.ContrattiAdapter;
import it.patty.util.ContrattoManager;

import java.util.ArrayList;
import java.util.Vector;

public class SelectContratti extends Activity   {
	ListView listView;


	/**
	 * Static handle on the current instance, set in onCreate.
	 */
	private static SelectContratti selCont;

	public static SelectContratti getSelCont() {
		return selCont;
	}



	public static void setSelCont(SelectContratti selCont) {
		SelectContratti.selCont = selCont;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selCont=this;
		Registration rg = Registration.getRegActivity();
		if (rg != null) {
			rg.finish();
		}
		setContentView(R.layout.select_contratto);

		listView = (ListView) findViewById(R.id.contrattiListView);
		listView.setCacheColorHint(Color.TRANSPARENT); 
		// Rows are Contratto beans built from the database, so the click handler can cast
		// getItemAtPosition to Contratto.
		listView.setAdapter(new ContrattiAdapter(this,
				R.layout.item_contratti, selectAllContratti()));
		listView.setClickable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Get selected contratto
				 Contratto c = (Contratto) listView.getItemAtPosition(position);
				 ContrattoManager cm=ContrattoManager.getInstance();
				 // The singleton is what PointOfInterest reads as the contract id for its
				 // requests.
				 cm.setIdContratto(c.getIdContratto());
				 DataBaseHelper dataBase = new DataBaseHelper(view.getContext());
				 UserDAO userDAO = new UserDAO(dataBase);
				 // Stores the chosen contract id in the user table as well.
				 userDAO.updateUser(c.getIdContratto());
				 dataBase.close();
				 Intent myIntent = new Intent(view.getContext(), InitialPage.class);
				 myIntent.putExtra("return", true);
				 startActivity(myIntent);
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is not forwarded to super.onKeyDown; every other key is.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}


	/**
	 * For each contract row, looks up its vehicle by id and copies the fields into new Contratto
	 * and Veicolo beans, one vehicle query per contract. An empty table gives an empty list, and
	 * the database is closed only after all lookups.
	 */
	private ArrayList<Contratto> selectAllContratti() {

		ArrayList<Contratto> list = new ArrayList<Contratto>();
		DataBaseHelper dataBase = new DataBaseHelper(this);
		ContrattiDAO ctDAO = new ContrattiDAO(dataBase);
		Vector<TableContratti> vettoreT = ctDAO.fetchContratti();
		VeicoliDAO veDAO = new VeicoliDAO(dataBase);
		TableContratti tC;
		TableVeicoli tV;
		Veicolo v;
		Contratto c;
		for (int i = 0; i < vettoreT.size(); i++) {
			c = new Contratto();
			tC = vettoreT.elementAt(i);
			c.setIdContratto(tC.getIdContratto());
			c.setIdVeicolo(tC.getIdVeicolo());
			tV = veDAO.getVeicoloById(tC.getIdVeicolo());
			v = new Veicolo();
			v.setIdVeicolo(tV.getIdVeicolo());
			v.setMarca(tV.getMarca());
			v.setModello(tV.getModello());
			v.setTarga(tV.getTarga());
			c.setVeicolo(v);
			list.add(c);
		}
		dataBase.close();
		return list;
	}


	@Override
	protected void  onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
