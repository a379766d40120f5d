/*
 * Shows a dialog inflated from the progress_dialog layout and keeps its ProgressBar and text view,
 * so a running task can update them. show must run first: setProgress and setMessage use fields
 * set there and throw NullPointerException before it.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;
import com.garretra.middletier.utils.DialogUtils;

public class ProgressDialogHelper {
	AlertDialog dialog;
	ProgressBar progressBar;
	Context context;
	TextView messageView;
	
	public ProgressDialogHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Any exception is swallowed, including the NullPointerException when show was never called,
	 * so callers need no check.
	 */
	public void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {}
	}
	
	/**
	 * Progress is measured against the max passed to show; with max 200, a value of 50 fills a
	 * quarter of the bar.
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
	
	public void setMessage(String message) {
		messageView.setText(message);
	}
	
	/**
	 * Only a cancel button is added. message goes to the dialog itself, while setMessage updates
	 * the layout's own text view.
	 */
	public void show(String title, String message, String cancelText, DialogInterface.OnClickListener negativeButtonListener, int max) {
		View view = View.inflate(context,LayoutResources.progress_dialog, null);
		progressBar = view.findViewById(ViewIds.progressBar);
		messageView = view.findViewById(ViewIds.textViewProgress);
		progressBar.setMax(max);
		dialog = DialogUtils.showDialog(context, title, message, null, cancelText, view, Integer.MIN_VALUE, null, negativeButtonListener);
	}
}
