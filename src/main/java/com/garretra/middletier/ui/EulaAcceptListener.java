/*
 * Handles a click by writing true under the owner's eulaKey into the given preferences, then
 * dismissing the dialog.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Accept button of the EULA: stores eulaKey as true, so needsAcceptance is false from now on.
 */
class EulaAcceptListener implements DialogInterface.OnClickListener {

	final EulaDialog owner;

	private final SharedPreferences prefs;

	EulaAcceptListener(EulaDialog owner, SharedPreferences prefs) {
		this.owner = owner;
		this.prefs = prefs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(owner.eulaKey, true);
		// commit writes synchronously, so the flag is stored before the dialog closes. Its boolean
		// result is ignored.
		editor.commit();
		dialog.dismiss();
	}
}
