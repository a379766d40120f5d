/*
 * Attached to a View rather than a dialog button, so it holds the AlertDialog to dismiss it
 * itself. markRated runs after the store launch, so if starting the store throws, the rating is
 * not recorded.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garretra.middletier.utils.AppLauncher;

/**
 * Four- and five-star button: closes the dialog, opens the store page of owner.appName, then
 * marks the owner as rated.
 */
class RatingDialogFourStarListener implements View.OnClickListener {

	private final AlertDialog dialog;

	final RatingDialog owner;

	RatingDialogFourStarListener(RatingDialog owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppLauncher.openStorePage(owner.context, owner.appName);
		owner.markRated();
	}
}
