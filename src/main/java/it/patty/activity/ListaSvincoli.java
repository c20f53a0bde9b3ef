/*
 * Shows the junctions of one motorway section as a list. The motorway row is read from the local
 * database by the id in the launching intent. A background thread downloads and SAX-parses the
 * junction XML for it, and a runnable posted to the UI thread then builds the adapter and closes
 * the wait dialog. The activity itself is a Runnable that ticks once a second on mHandler as a
 * timeout: it stops once the loader sets endOperation, or after twenty ticks it interrupts the
 * loader and shows a communication error. Tapping a junction hands it to TrafficoMap, with the
 * following junction as destination.
 */
package it.patty.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.patty.beans.DatiSvincolo;
import it.patty.beans.SvincoliXMLHandler;
import it.patty.database.AutostradeDAO;
import it.patty.database.DataBaseHelper;
import it.patty.database.TableAutostrade;
import it.patty.util.AlertDialogUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ListaSvincoli extends Activity implements Runnable {

    private static String TAG = "ListaSvincoli";

    private ListView lsvSvincoli;
    private SvincoliAdapter svincoliAdapter;
    /**
     * Filled by the loader thread with the parsed junctions and read on the UI thread by the
     * adapter and the click listener; it stays null until a load succeeds.
     */
    private Vector<DatiSvincolo> vecSvincoli;

    private ProgressDialog dlgAttesa = null;
    private Thread attesa;
    private TableAutostrade autostradaDTO;

    /**
     * Set by the loader thread only after a successful parse; the timeout tick reads it to decide
     * whether to keep rescheduling itself.
     */
    private boolean endOperation = false;

    private Handler mHandler = new Handler();
    /**
     * Remaining one-second ticks before the load is treated as failed.
     */
    private int timeout = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.svincoli);

        this.lsvSvincoli = (ListView) this.findViewById(R.id.listView1);

        // The caller must put an int extra named idAutostrada; getExtras() is null when the intent
        // carries no extras at all.
        int idAutostrada = this.getIntent().getExtras().getInt("idAutostrada");
        this.endOperation = false;
        DataBaseHelper databaseHelper = new DataBaseHelper(this);
        this.autostradaDTO = new AutostradeDAO(databaseHelper).fetchAutostradeById(idAutostrada);
        databaseHelper.close();
        // The loader thread reads autostradaDTO, which is assigned before the thread starts.
        this.attesa = new Thread(new ThreadCaricaSvincoli());
        this.attesa.start();
        this.dlgAttesa = ProgressDialog.show(this, "", this.getString(R.string.msg_avviso_svincoli), true);
        // Clearing first keeps a single tick chain of this runnable queued, and the first tick
        // comes one second after the dialog appears.
        mHandler.removeCallbacks(this);
        // lancia il timeout
        mHandler.postDelayed(this, 1000);
    }

    /**
     * Tick trace: timeout starts at 20, and each tick while loading takes one off and reposts a
     * second later. The 20th tick leaves 0, so the 21st, about 21 seconds after onCreate, takes
     * the error branch. Once endOperation is true with time left, neither branch matches and the
     * chain simply ends.
     */
    public void run() {
        if (!endOperation && timeout > 0) {
            timeout--;
            mHandler.postAtTime(this, SystemClock.uptimeMillis() + 1000);
        } else if (timeout == 0) {
            // The loader is interrupted and the dialog closed before the alert, so the wait dialog
            // no longer covers the screen.
            this.attesa.interrupt();
            this.dlgAttesa.dismiss();
            mHandler.removeCallbacks(this);
            AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione", "Errore di comunicazione, riprovare");
        }
    }

    @Override
    protected void onDestroy() {
        // The tick and the wait dialog end with the screen; a load still running only fills the
        // list of this dead screen.
        mHandler.removeCallbacks(this);
        this.dlgAttesa.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds each DatiSvincolo to a row with its name and two direction images, whose drawable
     * names come from the bean.
     */
    public class SvincoliAdapter extends ArrayAdapter<DatiSvincolo> {

        private Vector<DatiSvincolo> items;

        public SvincoliAdapter(Context context, int textViewResourceId, Vector<DatiSvincolo> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A row is inflated only when the list has no recycled view to reuse.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.riga, null);
            }
            DatiSvincolo svincolo = this.items.get(position);
            if (svincolo != null) {
                final TextView nReturnName = (TextView) v.findViewById(R.id.textView1);
                final ImageView imgLaneIn = (ImageView) v.findViewById(R.id.imageView1);
                final ImageView imgLaneOut = (ImageView) v.findViewById(R.id.imageView2);
                nReturnName.setText(svincolo.getNome());

                // getIdentifier returns 0 when no drawable has that name, so a junction with an
                // unknown direction name is logged and its images are not set.
                int id0 = getResources().getIdentifier(svincolo.getDir0(), "drawable",
                        getPackageName());
                int id1 = getResources().getIdentifier(svincolo.getDir1(), "drawable",
                        getPackageName());
                if (id0 == 0 || id1 == 0) {
                    Log.e(TAG,
                            "svincolo:" + svincolo.getNome() + " position:" + position + " dir0:" + svincolo.getDir0()
                                    + " dir1:" + svincolo.getDir1() + " id0:" + id0 + " id1:" + id1);
                } else {
                    imgLaneIn.setImageDrawable(getResources().getDrawable(id0));
                    imgLaneOut.setImageDrawable(getResources().getDrawable(id1));
                }
            }

            return v;
        }
    }

    class EventoSelezionaSvincolo implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int pos, long id) {
            // The last junction has no following one to act as destination, so a tap on it does
            // nothing.
            if (pos == vecSvincoli.size() - 1)
                return;

            DatiSvincolo datiSvincolo = vecSvincoli.get(pos);
            // Example: tapping row 2 makes row 2 the origin and row 3's name the destination.
            String nomeSvincolo2 = vecSvincoli.get(pos + 1).getNome();
            datiSvincolo.setNomeFrom(datiSvincolo.getNome());
            datiSvincolo.setNomeTo(nomeSvincolo2);
            // TrafficoMap gets the junction through this static setter, so it is set before the
            // activity is started.
            TrafficoMap.setDatiSvincolo(datiSvincolo);

            Intent intent = new Intent(view.getContext(), TrafficoMap.class);

            startActivity(intent);
        }
    }

    /**
     * Posted through runOnUiThread, because the ListView and the dialog must be touched on the UI
     * thread.
     */
    class ThreadAggiornaListaSvincoli implements Runnable {
        public void run() {
            svincoliAdapter = new SvincoliAdapter(ListaSvincoli.this, R.layout.riga,
                    vecSvincoli);
            lsvSvincoli.setAdapter(svincoliAdapter);
            lsvSvincoli.setOnItemClickListener(new EventoSelezionaSvincolo());
            dlgAttesa.dismiss();
        }
    }

    class ThreadCaricaSvincoli implements Runnable {
        public void run() {
            try {
                SAXParserFactory saxpf = SAXParserFactory.newInstance();
                saxpf.setNamespaceAware(true);
                SAXParser atmparser = saxpf.newSAXParser();
                XMLReader xr = atmparser.getXMLReader();
                try {
                    // External entities are switched off where the parser supports it; a parser
                    // without these features keeps its defaults and the parse goes on.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException fe) {
                    // il parser non supporta queste opzioni
                }
                // The query carries the motorway's feature id and section number taken from the
                // database row.
                URL url = new URL(
                        String.format("http://traffic-host.example/traffico/svincoli_xml.jsp?rn=%s&qt=%d",
                                autostradaDTO.getIdFeatures(),
                                autostradaDTO.getTratto()));

                SvincoliXMLHandler myXMLHandler = new SvincoliXMLHandler();
                xr.setContentHandler(myXMLHandler);
                InputStream is = url.openStream();

                try {
                    xr.parse(new InputSource(is));
                } finally {
                    // Closed in finally so the stream is released even when parsing throws.
                    is.close();
                }
                // The list is published only after a full parse. Any exception is just logged,
                // endOperation stays false, and the timeout tick later reports the error.
                vecSvincoli = myXMLHandler.getVecSvincoli();
                runOnUiThread(new ThreadAggiornaListaSvincoli());
                endOperation = true;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

}
