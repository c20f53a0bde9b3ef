/*
 * Shows the route descriptions passed in the "descPercorso" extra as a list and opens Percorsi for
 * a tapped row, passing that row's position.
 */
package it.patty.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import it.patty.util.PercorsoListViewAdapter;

import java.util.ArrayList;

public class StoricoPercorsiResult extends AbstractActivity {

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storicopercorsiresult);

        listView = (ListView) findViewById(R.id.storicoPercorsilistView);
        init();
    }

    private void init() {


        // Expects to be started with the "descPercorso" string list extra that StoricoPercorsi
        // puts on its intent; with no extras at all, getExtras returns null.
        Bundle bundle = getIntent().getExtras();
        ArrayList<String> descPercorsoList = bundle.getStringArrayList("descPercorso");

        PercorsoListViewAdapter poiListViewAdapter = new PercorsoListViewAdapter(StoricoPercorsiResult.this, R.id.textPoi, descPercorsoList);

        listView.setAdapter(poiListViewAdapter);
        // A transparent cache hint keeps the list from drawing a solid background behind its rows
        // while scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent i = new Intent(view.getContext(), Percorsi.class);
                // The position indexes the rows in the order StoricoPercorsi built them.
                i.putExtra("position", position);
                startActivity(i);
            }
        });

    }

    @Override
    protected void onAsynRefresh() {


    }
}
