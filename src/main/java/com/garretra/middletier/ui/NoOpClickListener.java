/*
 * Click listener whose onClick is empty. DialogHelper uses it as the default for its dismiss
 * button.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final DialogHelper helper;

	NoOpClickListener(DialogHelper helper) {
		this.helper = helper;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
