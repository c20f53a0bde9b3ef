/*
 * Map overlay that paints a traffic image fetched over HTTP as a WMS GetMap request covering the
 * area visible on the MapQuest map. Each draw compares the visible corners with those of the last
 * request. When they differ it drops the cached bitmap, cancels the pending OverlayTask and starts
 * a new one. The task downloads on a background thread, stores the bitmap in onPostExecute and
 * calls postInvalidate. The next draw then finds the same corners and paints the cached bitmap.
 * While a finger is down, flag stays false and draw neither fetches nor paints.
 */
package it.patty.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;

import com.mapquest.android.maps.GeoPoint;
import com.mapquest.android.maps.MapView;
import com.mapquest.android.maps.Overlay;
import com.mapquest.android.maps.Projection;

import it.patty.util.MapUtils;
import it.patty.util.StringUtil;

import java.net.HttpURLConnection;
import java.net.URL;

public class RouteOverlay extends Overlay {
	private MapView mapView;
	protected Bitmap bmp;
	protected Paint paint;
	protected boolean flag = true;
	protected boolean firstTime = true;
	protected Rect rect;
	/**
	 * Corners of the last requested area; both start null, so the first draw always triggers a
	 * request.
	 */
	protected GeoPoint prevG1, prevG2;
	HttpURLConnection httpURLConnection = null;
	private AsyncTask asyncTask = null;
	private AsyncTask prevThread = null;
	private int width;
	private int height;

	public RouteOverlay() {
		super();
		paint = new Paint();
		paint.setAlpha(2184);
		rect = new Rect();

	}

	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		// Releasing the finger stops panning and allows drawing again; pressing it hides the
		// overlay until release.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			mapView.getController().stopPanning();

			Log.i("DEBUG", "Ho alzato");
			flag = true;
		} else if (e.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i("DEBUG", "Ho abbassato");
			flag = false;
			// fai disparire l'overlay
		}

		return super.onTouchEvent(e, mapView);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		width = canvas.getWidth();
		height = canvas.getHeight();
		// Caps the requested image size, e.g. a 1080x1920 canvas asks for 760x1280; the image is
		// still stretched over the whole visible rect when drawn.
		if (height >= 1280) {
			width = 760;
			height = 1280;
		}
		this.mapView = mapView;

		if (flag) {
			askNewOverlay(mapView, width, height);
			redraw(canvas, mapView, shadow);
		}

	}

	private void askNewOverlay(MapView mapView, int width, int height) {
		Projection proj = mapView.getProjection();
		mapView.getLocalVisibleRect(rect);
		// Bottom-left and top-right screen corners converted to map points, which define the
		// bounding box of the request.
		GeoPoint g1 = proj.fromPixels(rect.left, rect.bottom);
		Log.i("DEBUG", g1.getLongitudeE6() + " " + g1.getLatitudeE6());
		GeoPoint g2 = proj.fromPixels(rect.right, rect.top);
		if (g1.equals(prevG1) && g2.equals(prevG2))
			return;
		else {
			bmp = null;
			if (asyncTask != null) {
				// cancel(false) does not interrupt a download in progress, but a cancelled
				// AsyncTask does not run onPostExecute.
				Log.i("DEBUG", "Ammazzo il thread " + asyncTask.cancel(false));
			}
		}
		prevG1 = g1;
		prevG2 = g2;
		String bbox = MapUtils.getBBOX(g1, g2);
		asyncTask = new OverlayTask(width, height, bbox).execute();
	}

	private void redraw(Canvas canvas, MapView mapView, boolean shadow) {
		// Until a download succeeds, bmp is null and nothing is painted, including the super.draw
		// call.
		if (bmp != null) {
			Log.i("DEBUG", "disegno overlay");
			canvas.drawBitmap(bmp, null, rect, paint);
			super.draw(canvas, mapView, shadow);
		}
	}

	private Bitmap getOverlay(int width, int height, String bbox) {

		Bitmap overlay = null;
		HttpURLConnection connection = null;
		try {
			String url = "http://traffic-maps.example/cgi-bin/mapserv?map=m_trafficort.map&LAYERS=tutte&REASPECT=false&TRANSPARENT=true&"
					+ "SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap&EXCEPTIONS=application/vnd.ogc.se_inimage&"
					+ "FORMAT=image/png&SRS=EPSG:900999&BBOX=" + bbox
					+ "&WIDTH=" + width + "&HEIGHT=" + height;
			URL overlayUrl = new URL(url);
			Log.i("DEBUG ", url);
			connection = (HttpURLConnection) overlayUrl.openConnection();
			// Only the connection attempt is limited to 3 seconds.
			connection.setConnectTimeout(3 * 1000);
			int status = connection.getResponseCode();
			// Only a 200 reply is decoded; 401, other codes and exceptions are logged and give a
			// null bitmap, and the connection is always closed in finally.
			if (status == HttpURLConnection.HTTP_UNAUTHORIZED)
				Log.e("DEBUG", "UNAUTORIZED");
			else if (status == HttpURLConnection.HTTP_OK)
				overlay = BitmapFactory.decodeStream(connection
						.getInputStream());
			else
				Log.i("DEBUG", "Non ho ricevuto OK");

		} catch (Exception e) {
			Log.e("DEBUG", e.getMessage() + " "
					+ StringUtil.arrayToString(e.getStackTrace()));
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return overlay;
	}

	/**
	 * The image reaches bmp on the main thread, and only from a task that was not cancelled.
	 */
	private class OverlayTask extends AsyncTask<Void, Void, Bitmap> {

		int height;
		int width;
		String BBOX;

		public OverlayTask(int width, int height, String bbox) {
			Log.i("DEBUG ", height + " " + width);
			this.height = height;
			this.width = width;
			this.BBOX = bbox;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Log.i("DEBUG ", width + " " + height);
			return getOverlay(width, height, BBOX);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmp = result;
			mapView.postInvalidate();
		}

	}
}
