package it.patty.listner;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import it.patty.activity.AbstractActivity;
import it.patty.activity.AbstractActivityFragment;

/**
 * Back on the progress dialog of a running request: the polling stops, the dialog closes and the
 * connection of the waiting screen is closed, so no result arrives later.
 */
public class ProgressListener implements DialogInterface.OnKeyListener {

	private Handler handler;
	private Dialog dialog;
	private Runnable activity;

	public ProgressListener(Handler handler, Dialog dialog, Runnable activity) {
		this.handler = handler;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		handler.removeCallbacks(activity);
		dialog.dismiss();
		if (activity instanceof AbstractActivity)
			((AbstractActivity) activity).closeHttpConnThread();
		else
			((AbstractActivityFragment) activity).closeHttpConnThread();
		return true;
	}

}
