/*
 * Thin wrappers over DialogUtils.showDialog for text-only dialogs. Each passes no custom view and
 * the same Integer.MIN_VALUE argument. They differ in which labels and which negative-button
 * handler are used.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.DialogUtils;

public class MessageDialogHelper {

	Context context;

	public MessageDialogHelper(Context context) {
		this.context = context;
	}

	/**
	 * The OK and Cancel labels come from LocalizedStrings, and only OK gets the caller's listener.
	 */
	public void showMessage(String title, String message,
			DialogInterface.OnClickListener listener) {
		
		DialogUtils.showDialog(this.context, title, message, 
				LocalizedStrings.getString(android.R.string.ok), 
				LocalizedStrings.getString(android.R.string.cancel), 
				null, 
				Integer.MIN_VALUE, 
				listener, 
				new MessageDialogCancelNoOpListener(this));
	}

	/**
	 * The caller picks both labels, and the negative button gets a no-op listener.
	 */
	public void showDialog(String title, String message, String positiveLabel,
			String negativeLabel, DialogInterface.OnClickListener listener) {

		DialogUtils.showDialog(this.context, title, 
				message, positiveLabel, negativeLabel, 
				null, Integer.MIN_VALUE, listener, 
				new MessageDialogNoOpListener(this));

	}

	/**
	 * The caller supplies both labels and both listeners.
	 */
	public void showDialogWithButtons(String title, String message,
			String positiveLabel, String negativeLabel,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		
		DialogUtils.showDialog(this.context, title, 
				message, positiveLabel, negativeLabel, 
				null, Integer.MIN_VALUE, positiveListener, 
				negativeListener);
	}
}
