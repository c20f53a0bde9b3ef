package it.patty.util;

import com.mapquest.android.maps.GeoPoint;

public class MapUtils {

	/**
	 * Half the equator in spherical Mercator metres.
	 */
	private static final double ORIGIN_SHIFT = 20037508.34;

	/**
	 * The WMS BBOX "minx,miny,maxx,maxy" of the two corners, in spherical Mercator metres.
	 */
	public static String getBBOX(GeoPoint lowerLeft, GeoPoint upperRight) {
		return mercatorX(lowerLeft.getLongitude()) + "," + mercatorY(lowerLeft.getLatitude()) + ","
				+ mercatorX(upperRight.getLongitude()) + "," + mercatorY(upperRight.getLatitude());
	}

	private static double mercatorX(double lon) {
		return lon * ORIGIN_SHIFT / 180.0;
	}

	private static double mercatorY(double lat) {
		double y = Math.log(Math.tan((90.0 + lat) * Math.PI / 360.0)) / (Math.PI / 180.0);
		return y * ORIGIN_SHIFT / 180.0;
	}

}
