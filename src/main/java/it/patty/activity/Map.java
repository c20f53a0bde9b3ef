/*
 * Shows the vehicle's reported position on a Google map. onCreate sends a localization request for
 * the current contract. onAsynRefresh reads the LocalizationResponse, converts its integer
 * coordinates and date, and asks the map fragment for its map. onMapReady then reverse-geocodes
 * the point into address lines for a marker's info window and zooms to it once the map has loaded.
 * beanPos and dataEvento carry the result from the response handler to the map callback, which is
 * why the map is requested only after both are set.
 */
package it.patty.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import it.patty.beans.LocalizationBean;
import it.patty.comunication.request.LocalizationRequest;
import it.patty.comunication.response.LocalizationResponse;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;
import it.patty.util.MyInfoWindowAdapter;
import it.patty.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Map extends AbstractActivityFragment implements OnMapReadyCallback {
    private static final String TAG = "Map";
    private LatLng beanPos;
    private String dataEvento;
    private Handler mHandler = new Handler();
    /**
     * Chooses the kind of position requested and whether errors appear as plain alerts; it starts
     * true.
     */
    private boolean lastPositionReq = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        this.sendRequestPos(lastPositionReq);
    }

    public void sendRequestPos(boolean lastPosition) {
        LocalizationRequest request = new LocalizationRequest(lastPosition);

        request.setIdContratto(ContrattoManager.getInstance().getIdContratto());

        // A fresh LocalizationResponse is put in the inherited response field before sending;
        // onAsynRefresh casts that field back to this type.
        response = new LocalizationResponse();
        sendRequest(request, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(this);
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onAsynRefresh() {

        double latitude = 0;
        double longitude = 0;

        try {
            boolean isErrorRetriveLoc = false;
            LocalizationBean responseLocalization = ((LocalizationResponse) response).getResponseLocalization();

            // Connection errors and missing positions both set isErrorRetriveLoc; the plain alert
            // is shown only while lastPositionReq is true.
            if (responseLocalization.isConnectionError()) {
                if (lastPositionReq) {
                    AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione", "Errore comunicazione");
                }
                isErrorRetriveLoc = true;
            }

            else if (responseLocalization.isNoPosition()) {
                if (lastPositionReq) {
                    AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione", "Nessuna posizione disponibile");
                }
                isErrorRetriveLoc = true;
            } else {
                // Coordinates arrive as integers in hundred-thousandths of a degree: for example
                // 4512345 becomes 45.12345.
                latitude = responseLocalization.getLat() / 100000.0;
                longitude = responseLocalization.getLon() / 100000.0;
                beanPos = new LatLng(latitude, longitude);
                Date dataEventoDate = responseLocalization.getData();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dataEvento = formatter.format(dataEventoDate);

                // getMapAsync leads to onMapReady, which reads beanPos and dataEvento, so both are
                // assigned before this call.
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.mapview);
                mapFragment.getMapAsync(this);
            }

            // With lastPositionReq false, an error flips it to true and shows a choice dialog
            // offering a request for the last known position, in place of a plain alert.
            if (isErrorRetriveLoc && !lastPositionReq) {
                lastPositionReq = true;
                AlertDialogUtil.showAlertDialogChoose(this, "Attenzione",
                        "Ultima posizione non disponibile. Effettuare richiesta ultima posizione nota?");
            }
        } catch (Exception e) {
            Log.e("ATTENZIONE", e.toString() + StringUtil.arrayToString(e.getStackTrace()));
        }
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        String messaggio = "";
        List<Address> addresses = null;
        Geocoder geoCoder = new Geocoder(this, Locale.ITALY);

        // This coordinate and date text is the snippet used when the geocoder throws or finds no
        // address.
        messaggio = "Latitude: " + beanPos.latitude + "\n" + //
                "Longitude: " + beanPos.longitude + "\n" + //
                "Data: " + dataEvento;

        try {
            // Asks for at most one address, in the Italian locale.
            addresses = geoCoder.getFromLocation(beanPos.latitude, beanPos.longitude, 1);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            ex.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {
            final Address address = addresses.get(0);
            messaggio = "";

            // Address lines are indexed from 0, and getAddressLine returns null past the last one,
            // which ends the loop; each line is added with a leading newline and space.
            for (int i = 0;; i++) {
                String addressLine = address.getAddressLine(i);
                if (addressLine == null)
                    break;
                messaggio += "\n " + addressLine;
                messaggio.replaceFirst("\n", "");
            }
            messaggio += "\nData: " + dataEvento;
        }

        map.setInfoWindowAdapter(new MyInfoWindowAdapter(this));
        // Adding a marker on the map
        map.addMarker(new MarkerOptions().flat(true).title("Info Posizione").snippet(messaggio).position(beanPos));

        OnMapLoadedCallback mapLoadedCallback = new OnMapLoadedCallback() {
            public void onMapLoaded() {
                // The camera moves to the reported position at zoom 13 only after the map has
                // finished loading.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(beanPos, 13));
            }
        };

        map.setOnMapLoadedCallback(mapLoadedCallback);
    }

}
