/*
 * Follows the same steps as the one- and two-star handlers. It dismisses the held AlertDialog,
 * shows a long thanks toast through the owner's context, then calls markRated. Unlike the four-
 * and five-star handlers, it opens no store page.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.garretra.res.StringResources;

/**
 * Three-star button: acts exactly like the one- and two-star buttons, so it also shows the thanks
 * toast and marks the dialog rated.
 */
class RatingDialogThreeStarListener implements View.OnClickListener {

    private final AlertDialog dialog;

    final RatingDialog owner;

    RatingDialogThreeStarListener(RatingDialog owner, AlertDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Toast.makeText(owner.context, StringResources.thanks_for_rating, Toast.LENGTH_LONG)
                .show();
        owner.markRated();
    }
}
