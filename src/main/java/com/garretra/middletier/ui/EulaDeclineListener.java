/*
 * Handles a decline click by dismissing the dialog and then finishing the activity stored on the
 * owner. No preference is touched.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

/**
 * Decline button of the EULA: nothing is stored, and the activity that showed it is closed.
 */
class EulaDeclineListener implements DialogInterface.OnClickListener {

	final EulaDialog owner;

	EulaDeclineListener(EulaDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
