/*
 * Closes the given AlertDialog on any click, acting as a plain cancel button that reads nothing
 * from the owning activity.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener for dialog dismiss
 *
 */

class DismissDialogListener implements View.OnClickListener {
	final BasicSettingsActivity owner;
	
	private final AlertDialog dialog;
	
	DismissDialogListener(BasicSettingsActivity that, AlertDialog dialog){
		this.owner = that;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
