/*
 * Thin wrapper that shows a one-button alert through DialogUtils.showDialog, using the context
 * given at construction.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garretra.middletier.utils.DialogUtils;

public class DialogHelper {
	Context context;
	
	public DialogHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Pairs the button with a NoOpClickListener, so clicking it runs no code of its own.
	 */
	public AlertDialog showAlert(String title, String message, String dismissButtonText) {
		return showAlert(title, message, dismissButtonText, new NoOpClickListener(this));
	}
	
	public AlertDialog showAlert(String title, String message, String dismissButtonText, DialogInterface.OnClickListener listener) {
		// Only the button text and its listener are filled in. The second button, the custom view
		// and the second listener are null, and Integer.MIN_VALUE is passed through unchanged.
		return DialogUtils.showDialog(context, title, message, dismissButtonText, null, null, Integer.MIN_VALUE, listener, null);
	}
}
