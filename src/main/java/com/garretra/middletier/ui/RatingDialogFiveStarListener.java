package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Five-star button: closes the dialog, opens the store page of owner.appName, then
 * marks the owner as rated.
 */
class RatingDialogFiveStarListener implements View.OnClickListener {

	private final AlertDialog dialog;

	final RatingDialog owner;

	RatingDialogFiveStarListener(RatingDialog owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The store app's URI is tried first, then the same page as a web link.
		try {
			owner.context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + owner.appName)));
		} catch (ActivityNotFoundException anfe) {
			owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://play.google.com/store/apps/details?id=" + owner.appName)));
		}
		owner.markRated();
	}
}
