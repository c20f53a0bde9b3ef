/*
 * Lists points of interest passed in as three parallel string arrays: poiDescription, title and
 * poiDetail. Each row shows a number, the uppercased title and the description as coloured markup
 * for PoiResultAdapter. Tapping a row shows the poiDetail entry at the same position in a dialog.
 */
package it.patty.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import it.patty.util.AlertDialogUtil;
import it.patty.util.PoiResultAdapter;

import java.util.ArrayList;

public class PoiInterestResult extends Activity {
	private String[] poiDetail;

	private ListView listView;

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.poilistviewnew);

		listView = (ListView) findViewById(R.id.poiListViewNew);

		Bundle extras = getIntent().getExtras();
		String[] poiDescription = extras.getStringArray("poiDescription");
		poiDetail = extras.getStringArray("poiDetail");

		String[] title = extras.getStringArray("title");

		ArrayList<String> details = new ArrayList<String>();

		// title must be at least as long as poiDescription. For example, index 0 with title "bar"
		// gives the row "1) BAR" followed by its description.
		for (int index = 0; index < poiDescription.length; index++) {
			details.add("<font color='#dd7602'>" + (index + 1) + ") "
					+ title[index].toUpperCase() + "</font><br/>"
					+ "<font color='black'>" + poiDescription[index]
					+ "</font>");

		}

		PoiResultAdapter adapter = new PoiResultAdapter(this,
				R.id.textPoi, details);
		listView.setAdapter(adapter);

		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes poiDetail directly, so the details must be in the same order as
				// the rows built above.
				AlertDialogUtil.showAlertDialog(view.getContext(), "Ok",
						"Info", poiDetail[position]);

			}
		});

	}

	public ListView getListView() {
		return listView;
	}
}
