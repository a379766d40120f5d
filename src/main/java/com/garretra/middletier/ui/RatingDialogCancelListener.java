/*
 * The click body is empty and never reads owner. markRated is therefore not called.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

/**
 * Cancel button of the rating dialog. Nothing is stored, so the rating entry stays offered.
 */
class RatingDialogCancelListener implements DialogInterface.OnClickListener {

	final RatingDialog owner;

	RatingDialogCancelListener(RatingDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
