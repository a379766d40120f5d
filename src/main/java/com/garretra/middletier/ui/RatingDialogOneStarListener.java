/*
 * Attached to a View rather than a dialog button, so it holds the AlertDialog and dismisses it
 * itself. The order is dismiss, then toast, then markRated. Unlike the four- and five-star
 * handlers, no store page is opened.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.garretra.res.StringResources;

/**
 * One-star button: closes the rating dialog, thanks the user, then marks the owner as rated.
 */
class RatingDialogOneStarListener implements OnClickListener {

	private final AlertDialog dialog;

	final RatingDialog owner;

	RatingDialogOneStarListener(RatingDialog owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Uses the owner's context, which is still valid after the dialog is dismissed.
		Toast.makeText(owner.context, StringResources.thanks_for_rating, Toast.LENGTH_LONG).show();

		owner.markRated();
	}
}
