/*
 * Button handler for the GPS help dialog that takes no action; it only holds the dialog object
 * that created it.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

class GpsHelpOkListener implements DialogInterface.OnClickListener {

    final GpsHelpDialog owner;

    GpsHelpOkListener(GpsHelpDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
