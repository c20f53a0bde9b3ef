/*
 * Shows result strings in item_poi rows, rendering each one as HTML.
 */
package it.patty.util;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.patty.activity.R;

import java.util.ArrayList;

/**
 * Rows whose text is HTML markup.
 */
public class PoiResultAdapter extends ArrayAdapter<String> {

	public PoiResultAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
		super(context, R.layout.item_poi, textViewResourceId, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter first writes the raw string, then textPoi gets it parsed by
		// Html.fromHtml; if the caller names another view, that view keeps the raw markup.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.textPoi)).setText(Html.fromHtml(getItem(position)));
		return row;
	}

}
