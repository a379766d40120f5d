/*
 * Inherits the four-star click handler unchanged and only forwards owner and dialog to its
 * constructor. Any change to RatingDialogFourStarListener changes both buttons.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;

/**
 * Five-star button: does what the four-star button does (closes the dialog, opens the store page,
 * marks the owner as rated).
 */
class RatingDialogFiveStarListener extends RatingDialogFourStarListener {

	RatingDialogFiveStarListener(RatingDialog owner, AlertDialog dialog) {
		super(owner, dialog);
	}
}
