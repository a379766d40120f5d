/*
 * Shows the GPS help layout in a dialog with no title or message and a single button whose label
 * the caller gives. That button's handler, GpsHelpOkListener, takes no action.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.view.View;

import com.garretra.res.LayoutResources;
import com.garretra.middletier.utils.DialogUtils;

public class GpsHelpDialog {

    Context context;

    public GpsHelpDialog(Context context) {
        this.context = context;
    }

    public void showHelp(String buttonText) {

        View view = View.inflate(this.context, LayoutResources.gps_help, null);

        DialogUtils.showDialog(this.context, null,
                null, buttonText, null, view,
                Integer.MIN_VALUE, new GpsHelpOkListener(this), null);
    }

}
