/*
 * OK-button handler for the text border dialog that does nothing. Each setting is already saved by
 * the other listeners as it changes.
 */
package com.garretra.camera;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final TextBorderDialog dialog;
	
	NoOpDialogListener(TextBorderDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
