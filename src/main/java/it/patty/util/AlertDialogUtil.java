package it.patty.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import it.patty.activity.Map;
import it.patty.activity.ResetPaswordView;

public class AlertDialogUtil {

	private static final DialogInterface.OnClickListener CLOSE = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	};

	/**
	 * One-button alert that only closes itself.
	 */
	public static void showAlertDialog(Context context, String button, String title, String message) {
		builder(context, title, message).setNegativeButton(button, CLOSE).show();
	}

	/**
	 * Like showAlertDialog, but the button opens Registration through the screen.
	 */
	public static void showAlertDialogOpenRegistration(final ResetPaswordView activity, String button, String title,
			String message) {
		builder(activity, title, message).setNegativeButton(button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				activity.openActivity();
			}
		}).show();
	}

	/**
	 * "Si"/"No" alert. On the Map screen "Si" asks again for the last known position; elsewhere both
	 * buttons only close it.
	 */
	public static void showAlertDialogChoose(final Activity activity, String title, String message) {
		builder(activity, title, message).setPositiveButton("Si", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				if (activity instanceof Map)
					((Map) activity).sendRequestPos(true);
			}
		}).setNegativeButton("No", CLOSE).show();
	}

	private static AlertDialog.Builder builder(Context context, String title, String message) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
	}

}
