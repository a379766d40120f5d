/*
 * OK button of the what's-new dialog. It records through WhatsNewDialog.markShown that the dialog
 * has been seen, then closes the dialog the button belongs to. Both steps run on every press.
 */
package com.garretra.camera;

import android.content.DialogInterface;

import com.garretra.middletier.ui.WhatsNewDialog;

class WhatsNewOkClickListener implements DialogInterface.OnClickListener {
	
	final TimestampCameraActivity activity;
	private final WhatsNewDialog dialog;
	
	WhatsNewOkClickListener(TimestampCameraActivity activity, WhatsNewDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// this.dialog is the WhatsNewDialog field and is marked shown. The dialog parameter is the
		// one dismissed.
		this.dialog.markShown();
		dialog.dismiss();
	}
	
}
