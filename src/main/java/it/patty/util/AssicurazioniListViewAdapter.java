/*
 * Lists highways, one row each, showing the highway name in the textPoi view.
 */
package it.patty.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.patty.activity.R;
import it.patty.database.TableAutostrade;

import java.util.ArrayList;

/**
 * One row a highway, showing its name.
 */
public class AssicurazioniListViewAdapter extends ArrayAdapter<TableAutostrade> {

	public AssicurazioniListViewAdapter(Context context, int resource, ArrayList<TableAutostrade> items) {
		// Naming textPoi lets the base adapter inflate and recycle rows; getView then replaces the
		// toString text it wrote with the name.
		super(context, resource, R.id.textPoi, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.textPoi)).setText(getItem(position).getNomeAutostrada());
		return row;
	}

}
