/*
 * Fills the main menu grid with one text cell per entry, its icon drawn above its label. ICONS and
 * LABELS are parallel arrays read by position.
 */
package it.patty.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.patty.activity.R;

/**
 * The cells of the main menu, in the order Patty's click handler reads them.
 */
public class ImageAdapter extends BaseAdapter {

	private static final int[] ICONS = {R.drawable.menu_storico, R.drawable.menu_percorso, R.drawable.menu_sos,
			R.drawable.menu_non_disponibile};

	private static final String[] LABELS = {"Storico percorsi", "Percorso da A a B", "SOS", "Non disponibile"};

	private Context context;

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		// The count comes from ICONS alone, so LABELS needs at least as many entries or getView
		// and getItem throw.
		return ICONS.length;
	}

	public Object getItem(int position) {
		return LABELS[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view must be a TextView, since the cast is unchecked.
		TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
		cell.setText(LABELS[position]);
		return cell;
	}

}
