/*
 * Stand-in for the Google Maps Android API / Play services (not runnable here): a plain
 * replacement with only the members the app calls.
 */
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;

}
