/*
 * Shows a MapQuest map for a DatiSvincolo read from a static field that setDatiSvincolo fills
 * before launch. When that value is present, the map centers on it, places one marker at its from
 * point and one at its to point, and zooms to the span between them. Otherwise it shows a fixed
 * default view. A RouteOverlay goes into the overlay list ahead of any markers.
 */
package it.patty.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.mapquest.android.maps.GeoPoint;
import com.mapquest.android.maps.MapActivity;
import com.mapquest.android.maps.MapView;
import com.mapquest.android.maps.Overlay;
import com.mapquest.android.maps.OverlayItem;

import it.patty.beans.DatiSvincolo;

import java.util.List;

public class TrafficoMap extends MapActivity {

    private List<Overlay> mapOverlays;
    private RouteOverlay rOver;
    private MapView mapView;
    /**
     * Only read and written through isReady and setReady in this class.
     */
    private boolean ready = true;
    /**
     * Static, so it must be set before this activity is created and stays set for later launches.
     */
    private static DatiSvincolo datiSvincolo;

    public static DatiSvincolo getDatiSvincolo() {
        return datiSvincolo;
    }

    public static void setDatiSvincolo(DatiSvincolo datiSvincolo) {
        TrafficoMap.datiSvincolo = datiSvincolo;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffico);

        mapView = (MapView) findViewById(R.id.mapview);
        mapOverlays = mapView.getOverlays();

        mapView.setBuiltInZoomControls(true);

        rOver = new RouteOverlay();
        mapOverlays.add(rOver);

        if (datiSvincolo != null) {

            mapView.getController().setCenter(datiSvincolo.getCenter());


            // New GeoPoints are built from the stored points' microdegree coordinates.
            GeoPoint fromP = new GeoPoint(datiSvincolo.getFromPoint().getLatitudeE6(), datiSvincolo.getFromPoint().getLongitudeE6());
            GeoPoint toP = new GeoPoint(datiSvincolo.getToPoint().getLatitudeE6(), datiSvincolo.getToPoint().getLongitudeE6());
            OverlayItem fullAddressItem = new OverlayItem(fromP, "Info Posizione", datiSvincolo.getNomeFrom());
            OverlayItem fullAddressItem2 = new OverlayItem(toP, "Info Posizione", datiSvincolo.getNomeTo());

            Drawable drawable = getResources().getDrawable(R.drawable.orange);
            // Both marker overlays share one drawable, and each holds a single item.
            ItemizedOverlayMarker itemizedoverlay = new ItemizedOverlayMarker(drawable, this);

            ItemizedOverlayMarker itemizedoverlay2 = new ItemizedOverlayMarker(drawable, this);

            itemizedoverlay.addOverlay(fullAddressItem);
            mapOverlays.add(itemizedoverlay);

            itemizedoverlay2.addOverlay(fullAddressItem2);
            mapOverlays.add(itemizedoverlay2);

            // zoomToSpan takes the latitude and longitude spans in microdegrees, here the absolute
            // differences between the two points, so their order does not matter.
            mapView.getController().zoomToSpan(Math.abs(datiSvincolo.getToPoint().getLatitudeE6() - datiSvincolo.getFromPoint().getLatitudeE6()), Math.abs(datiSvincolo.getToPoint().getLongitudeE6()
                    - datiSvincolo.getFromPoint().getLongitudeE6()));
        } else {

            double lat = 42.0f;
            double lon = 12.0f;

            // Converts to microdegrees: 42.0 × 1,000,000 = 42,000,000 and 12.0 × 1,000,000 =
            // 12,000,000, then shows them at zoom level 6.
            GeoPoint myGeoPoint = new GeoPoint((int) (lat * 1000000), (int) (lon * 1000000));
            mapView.getController().setCenter(myGeoPoint);
            mapView.getController().setZoom(6);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean isRouteDisplayed() {
        // Returning false reports to MapActivity that this map shows no route.
        return false;
    }


}
