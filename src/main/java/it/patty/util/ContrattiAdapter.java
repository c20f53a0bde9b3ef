/*
 * Lists contracts, one row each, labelled with the vehicle's make, model and plate.
 */
package it.patty.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.patty.beans.Contratto;
import it.patty.beans.Veicolo;

import java.util.ArrayList;

/**
 * One row a contract, showing its vehicle.
 */
public class ContrattiAdapter extends ArrayAdapter<Contratto> {

	public ContrattiAdapter(Context context, int resource, ArrayList<Contratto> items) {
		// No text view id is given, so the row layout itself must be a TextView, as getView casts
		// it.
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		Veicolo v = getItem(position).getVeicolo();
		// Example: Fiat, Panda, AB123CD gives "Fiat Panda - AB123CD".
		row.setText(v.getMarca() + " " + v.getModello() + " - " + v.getTarga());
		return row;
	}

}
