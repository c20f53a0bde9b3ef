/*
 * Shows route strings in item_poi rows. The caller picks which text view inside that layout gets
 * the text.
 */
package it.patty.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import it.patty.activity.R;

import java.util.ArrayList;

/**
 * Rows showing the text of each route.
 */
public class PercorsoListViewAdapter extends ArrayAdapter<String> {

	public PercorsoListViewAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
		super(context, R.layout.item_poi, textViewResourceId, items);
	}

}
