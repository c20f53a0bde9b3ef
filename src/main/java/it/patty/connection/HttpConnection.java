/*
 * Runs one HTTP request for an AppEvent on whatever thread executes it. The URL comes from the
 * event's request. The body of a 200 reply is read as a four-byte length followed by that many
 * bytes, decoded into the event's Response and handed to the event's activity. Failures are not
 * rethrown; they become flags on that same Response. The connection and stream fields are reset at
 * the start of run and released by disconnect in the finally block.
 */
package it.patty.connection;

import android.app.Activity;
import android.util.Log;

import it.patty.activity.AbstractActivity;
import it.patty.activity.AbstractActivityFragment;
import it.patty.comunication.AppEvent;
import it.patty.comunication.response.Response;
import it.patty.exception.UnauthorizedException;
import it.patty.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpConnection implements Runnable{
  
  private static final String TAG = "HttpConnection";
  private HttpURLConnection httpURLConnection;
  private InputStream inputStream;
  private DataInputStream dataInputStream;
  /**
   * Milliseconds, applied separately to connecting and to reading, so a stalled request can wait
   * up to 50 seconds at either stage.
   */
  private static final int TIMEOUT = 50000;
  private AppEvent event; 
  
	public HttpConnection(AppEvent event)
	{
		this.event = event;
	}
	
	public void run() {
		
		String url = event.getRequest().encodeUrl();
		Activity activity = event.getActivity();
		Response response = event.getResponse();
		dataInputStream = null ;
		httpURLConnection = null ;
		inputStream = null;
		
		try {
		  
			URL urlToSend = new URL(url);
			Log.i("URL",url);
			httpURLConnection = (HttpURLConnection) urlToSend.openConnection();
			httpURLConnection.setConnectTimeout(TIMEOUT);
			httpURLConnection.setReadTimeout(TIMEOUT);
			// Sends the request and waits for the status line; an I/O failure or timeout here goes
			// straight to the catch blocks.
			int responseCode = httpURLConnection.getResponseCode();  
			// A 401 is turned into UnauthorizedException so it shares the handler that sets
			// USER_AUTHORIZED to false.
			if ( responseCode == HttpURLConnection.HTTP_UNAUTHORIZED )
        throw new UnauthorizedException("Unauthorized 401");
      else if ( responseCode == HttpURLConnection.HTTP_OK ) {
        inputStream = httpURLConnection.getInputStream();
        dataInputStream = new DataInputStream(inputStream);
        // the body is a length-prefixed payload
        int size = dataInputStream.readInt();
        Log.d("SIZE",""+size);
        byte[] buffer = readPayload(dataInputStream, size);
        response.decode(buffer);
        // The response goes to an AbstractActivity if the activity is one; otherwise the activity
        // is cast to AbstractActivityFragment.
        if(activity instanceof AbstractActivity)
   			 ((AbstractActivity)activity).setResponse(response);
   		else
   			 ((AbstractActivityFragment)activity).setResponse(response);
   		
		 }else {
		 // Any status other than 200 or 401 only logs and sets CONNECTION_ERROR.
		 Log.e("ERROR","Errore " + responseCode);
		 response.setCONNECTION_ERROR(true);
		 }
		} // end try
        catch (SocketTimeoutException e) {
          Log.e(TAG,"Connection Timeout");
          response.setTIMEOUT_OCCOUR(true);
        }
        catch (UnauthorizedException e){
        	Log.e(TAG,"it.patty.connection.HttpConnectionUnauthorized - Errore utente credenziali di accesso non valide");
        	response.setUSER_AUTHORIZED(false);
        } 		
		catch (Exception e) {
		  String exceptionString = e.toString();
		  if(exceptionString == null)
			  exceptionString = "";
		  // An exception whose text mentions an authentication challenge counts as an
		  // authorization failure rather than a connection error; any other exception, including
		  // EOF on a short body, sets CONNECTION_ERROR.
		  if(exceptionString.contains("Received authentication challenge is null")){
		    Log.e(TAG,"it.patty.connection.HttpConnectionUnauthorized - Errore utente credenziali di accesso non valide");
		    response.setUSER_AUTHORIZED(false);
		  }
		  else if(exceptionString.contains("authentication challenge")){
			    Log.e(TAG,"it.patty.connection.HttpConnectionUnauthorized - Errore utente credenziali di accesso non valide");
			    response.setUSER_AUTHORIZED(false);
		  }
		  else{
		   response.setCONNECTION_ERROR(true);
		   Log.e(TAG,e.toString()+"\n"+StringUtil.arrayToString(e.getStackTrace()));
		  }
		}
		finally{
			disconnect(); 
		}
	}
	
	/**
	 * Reads exactly size bytes by looping, since read may return fewer than asked; with size 20000
	 * and full reads it takes 8192, 8192, then 3616. A size of 0 returns an empty array without
	 * reading, and a negative size throws.
	 */
	private static byte[] readPayload(DataInputStream in, int size) throws IOException {
		if (size < 0)
			throw new IOException("Invalid payload size " + size);
		// Initial capacity is capped at 8192 so a large declared size does not allocate up front;
		// the stream grows as data arrives.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
		byte[] chunk = new byte[8192];
		int remaining = size;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0)
				throw new EOFException();
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	 /**
	  * Does nothing if no connection was opened; errors while closing the streams are ignored.
	  */
	 public void disconnect(){ 
    if (httpURLConnection != null) {     
      httpURLConnection.disconnect();
      try {
        if(inputStream != null){
          inputStream.close();
        }
        if(dataInputStream != null){
            dataInputStream.close();
        }
      } 
      catch (Exception e) {
      }  
    } 
  }
}
