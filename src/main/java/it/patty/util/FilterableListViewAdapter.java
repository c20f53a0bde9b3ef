/*
 * Lists categories of points of interest, each row with the category image in imagePoi and its
 * title in textPoi.
 */
package it.patty.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.patty.activity.R;
import it.patty.beans.Poi;

import java.util.ArrayList;

/**
 * One row a category of points of interest: its image and title.
 */
public class FilterableListViewAdapter extends ArrayAdapter<Poi> {

	public FilterableListViewAdapter(Context context, int resource, ArrayList<Poi> items) {
		// The base adapter inflates or recycles the row and writes toString into textPoi.
		super(context, resource, R.id.textPoi, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView then sets both bitmap and title, so a recycled row never keeps the previous
		// category's image.
		View row = super.getView(position, convertView, parent);
		Poi p = getItem(position);
		((ImageView) row.findViewById(R.id.imagePoi)).setImageBitmap(p.getImage());
		((TextView) row.findViewById(R.id.textPoi)).setText(p.getTitle());
		return row;
	}

}
