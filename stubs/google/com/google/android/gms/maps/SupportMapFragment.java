/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A support fragment whose view is a plain panel and whose map keeps what is added to it.
 */
public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View panel = new View(inflater.getContext());
		panel.setBackgroundColor(0xFFE0E8D0);
		return panel;
	}

	public void getMapAsync(OnMapReadyCallback callback) {
		callback.onMapReady(map);
	}

}
