/*
 * Negative-button handler used by MessageDialogHelper.showDialog; it takes no action and only
 * holds the helper that created it.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

class MessageDialogNoOpListener implements DialogInterface.OnClickListener{
    
    final MessageDialogHelper helper;
    
    MessageDialogNoOpListener(MessageDialogHelper helper){
        super();
        this.helper = helper;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
       
    }

}
