package it.patty.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;

import it.patty.comunication.AppEvent;
import it.patty.comunication.request.Request;
import it.patty.comunication.response.AuthResponse;
import it.patty.comunication.response.Response;
import it.patty.connection.HttpConnection;
import it.patty.listner.ProgressListener;
import it.patty.util.AlertDialogUtil;

/**
 * Base screen for one request at a time. The request runs on its own thread, and this activity
 * polls the shared Response on the main thread once a second through mHandler until a result
 * arrives.
 */
public abstract class AbstractActivity extends Activity implements Runnable{
	
	protected Handler mHandler = new Handler();
	private Thread threadSendReceiver;
	private HttpConnection httpConnection;
	protected Response response;
	protected ProgressDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    public void setResponse(final Response response){
    	this.response = response;
    }
    
    public Response getResponse(){
    	return response;
    }

   

    @Override
	protected void onStop() {
		super.onStop();
		if(mHandler!=null){
    		mHandler.removeCallbacks(this);
    	}
	}

    @Override
	protected void onRestart() {
		super.onRestart();
		// Polling stopped in onStop goes on while the request's dialog is still up.
		if(dialog!=null && dialog.isShowing()){
			mHandler.post(this);
		}
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Polling stops and the dialog closes before finish(), so run() is not called again on a
    	// finished activity.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		if(mHandler!=null)
    		mHandler.removeCallbacks(this);
    		if(dialog!=null)
        		dialog.dismiss();
    		this.finish();
    	}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the main thread once per poll. The checks go in order: timeout, then authorization,
	 * then connection error, then completion. Only the unfinished case posts again; every other
	 * branch ends polling. It needs sendRequest to have run first, or response and dialog are
	 * null.
	 */
	public void run(){
		//do not run your heavy code in this method, or your app screen freeze -
		//put your code in a thread which that is a Runnable and then call the start method in this method
		
    	if(response.isTIMEOUT_OCCOUR()){
    		AlertDialogUtil.showAlertDialog(this,"Ok", "Attenzione", "Timeout operazione, riprovare");
    		dialog.dismiss();
			mHandler.removeCallbacks(this);
    	}
    	else if(!response.isUSER_AUTHORIZED()){
    		mHandler.removeCallbacks(this);
    		// An unauthorized AuthResponse is passed to onAsynRefresh, not shown as an alert, so
    		// the subclass decides what happens next.
    		if(response instanceof AuthResponse){
    			dialog.dismiss();
    			onAsynRefresh();
    			mHandler.removeCallbacks(this);
    		}
    		else{
    			AlertDialogUtil.showAlertDialog(this,"Ok", "Attenzione", "Utente non esistente, controllare username e password");
    			dialog.dismiss();
    		}
    	}
		else if(response.isCONNECTION_ERROR()){
    		AlertDialogUtil.showAlertDialog(this,"Ok", "Attenzione", "Errore di comunicazione, riprovare");
    		dialog.dismiss();
			mHandler.removeCallbacks(this);
    	}
		else if(!response.getResponse()){
			// postpone the runnable a bit later so that it continues checking for the end of processing
			//carry out your update test every second
			mHandler.postAtTime(this, SystemClock.uptimeMillis()+1000L);
		}
		else {
			dialog.dismiss();
			onAsynRefresh();
			mHandler.removeCallbacks(this);
		}
    }
	/**
	 * Any exception is ignored, including the one raised when no request was sent and both fields
	 * are still null.
	 */
	public void closeHttpConnThread(){
		try{
			threadSendReceiver.interrupt();
    		httpConnection.disconnect();
		}catch(Exception e){
			
		}
	}
	
	protected void sendRequest(Request request, AbstractActivity activity){
		// The caller must assign response before this call. The same object goes to the connection
		// thread and is then polled by run().
		httpConnection = new HttpConnection(new AppEvent(request,response,this));
		threadSendReceiver = new Thread(httpConnection);
		threadSendReceiver.start();
		dialog = ProgressDialog.show(activity,"", 
	            "Attendere...", true);
		dialog.setOnKeyListener(new ProgressListener(mHandler,dialog,this));
		dialog.show();
		// obviouslt the first thing to do is to remove the Callbacks - if you have made just one change, it cleans up any previous ones
		mHandler.removeCallbacks(this);    
		// then start calling the thread - if you didn't clean up before, the code would run as often as you have started threads
		mHandler.postDelayed(this, 1000 );
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
	protected boolean isRouteDisplayed() {
		return false;
	}

	protected abstract void onAsynRefresh();
}
