/*
 * Matches the three-star handler, with the two fields declared in the other order. It dismisses
 * the held AlertDialog itself, because it listens on a View and not on a dialog button.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.garretra.res.StringResources;

/**
 * Two-star button of the rating dialog: dismisses it, shows a thanks toast, then records the
 * rating through the owner.
 */
class RatingDialogTwoStarListener implements View.OnClickListener {

    final RatingDialog owner;

    private final AlertDialog dialog;

    RatingDialogTwoStarListener(RatingDialog owner, AlertDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Toast.makeText(owner.context, StringResources.thanks_for_rating, Toast.LENGTH_LONG)
                .show();
        // Runs after the dismiss and the toast. The owner is marked rated even though the user is
        // never sent to the store.
        owner.markRated();
    }

}
