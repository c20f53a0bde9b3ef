/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	/**
	 * The stand-in map is always there.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

}
