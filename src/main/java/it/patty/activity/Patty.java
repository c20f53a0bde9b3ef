/*
 * Home screen for the selected contract. It closes the start and contract-selection screens if
 * they are still open, shows the contract's vehicle and a grid of functions, and routes grid taps
 * and menu items to other activities. init builds the whole screen and runs again on each
 * configuration change, so the layout and images are reloaded.
 */
package it.patty.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import it.patty.adapter.ImageAdapter;
import it.patty.database.ContrattiDAO;
import it.patty.database.DataBaseHelper;
import it.patty.database.TableContratti;
import it.patty.database.TableVeicoli;
import it.patty.database.VeicoliDAO;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;

public class Patty extends AppCompatActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    private void init() {
        this.setContentView(R.layout.main);

        // The start and contract screens expose their live instances through static getters;
        // finishing them removes them from the back stack under this screen.
        InitialPage startPage = InitialPage.getStartPage();
        if (startPage != null) {
            startPage.finish();
        }

        SelectContratti selCont = SelectContratti.getSelCont();
        if (selCont != null)
            selCont.finish();

        setCurrentVeicle();

        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this));

        gridview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Grid positions: 0 opens StoricoPercorsi, 1 PercosoDaA, 2 SosActivity, 3 shows a
                // not-available alert, and any other position only toasts its index.
                if (position == 0) {
                    Intent intent = new Intent(v.getContext(), StoricoPercorsi.class);
                    startActivity(intent);

                } else if (position == 2) {
                    Intent intent = new Intent(v.getContext(), SosActivity.class);
                    startActivity(intent);

                } else if (position == 1) {
                    Intent intent = new Intent(v.getContext(), PercosoDaA.class);
                    startActivity(intent);

                } else if (position == 3) {
                    AlertDialogUtil.showAlertDialog(Patty.this, "Ok", "Attenzione", "Funzione non disponibile");

                } else {
                    Toast.makeText(Patty.this, "" + position, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Goes from the contract id in ContrattoManager to the contract row, then from its vehicle id
     * to the vehicle row, and shows brand and plate. Both DAOs share one helper, which is closed
     * at the end.
     */
    private void setCurrentVeicle() {
        TextView labelV = (TextView) findViewById(R.id.veicoloMod);
        DataBaseHelper helper = new DataBaseHelper(this.getBaseContext());
        TableContratti tb = new ContrattiDAO(helper).fetchContrattoById(ContrattoManager.getInstance().getIdContratto());
        TableVeicoli veicolo = new VeicoliDAO(helper).getVeicoloById(tb.getIdVeicolo());
        labelV.setText("Veicolo: " + veicolo.getMarca() + " " + veicolo.getTarga());
        helper.close();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.sincronizeContract:
            Intent intent = new Intent(Patty.this, Registration.class);
            startActivity(intent);
            break;
        case R.id.changecontract:
            Intent intentC = new Intent(Patty.this, SelectContratti.class);
            startActivity(intentC);
            // This screen is closed, so the contract selection screen takes its place.
            finish();
            break;
        case R.id.exit:
            finish();
            super.onStart();
            break;
        }
        return true;
    }

    // reload images
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        init();
    }
}
