package it.patty.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import it.patty.comunication.AppEvent;
import it.patty.comunication.request.Request;
import it.patty.comunication.response.Response;
import it.patty.connection.HttpConnection;
import it.patty.listner.ProgressListener;
import it.patty.util.AlertDialogUtil;

/**
 * Same polling base as AbstractActivity, but for FragmentActivity screens.
 */
public abstract class AbstractActivityFragment extends FragmentActivity implements Runnable{
	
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
    	// Polling stops and the dialog closes before finish(), so no poll runs after the activity
    	// is gone.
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
	 * Runs on the main thread each second. The order is timeout, then authorization, then
	 * connection error, then completion. Only the unfinished case posts again. Here an
	 * unauthorized result always shows an alert, even for an AuthResponse.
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
    		AlertDialogUtil.showAlertDialog(this,"Ok", "Attenzione", "Utente non esistente, controllare username e password");
    		dialog.dismiss();
			mHandler.removeCallbacks(this);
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
	 * Exceptions are swallowed, including when no request has been sent and the fields are null.
	 */
	public void closeHttpConnThread(){
		try{
			threadSendReceiver.interrupt();
    		httpConnection.disconnect();
		}catch(Exception e){
			
		}
	}
	
	protected void sendRequest(Request request, AbstractActivityFragment activity){
		// response must already hold a fresh Response. The connection fills it in while run()
		// reads its flags.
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
