/*
 * Button handler for a WhatsNewDialog: it records the dialog as shown through markShown before
 * dismissing the clicked dialog interface, whatever button index arrives.
 */
package com.garretra.camera;

import android.content.DialogInterface;

import com.garretra.middletier.ui.WhatsNewDialog;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final AASilentCameraActivity activity;
    private final WhatsNewDialog dialog;
    DialogDismissClickListener(AASilentCameraActivity activity, WhatsNewDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.markShown();
        dialogInterface.dismiss();
    }
}
