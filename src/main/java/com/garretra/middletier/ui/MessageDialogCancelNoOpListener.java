/*
 * Negative-button handler for MessageDialogHelper.showMessage that takes no action; it only holds
 * the helper that made it.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

class MessageDialogCancelNoOpListener implements DialogInterface.OnClickListener{
    
    final MessageDialogHelper helper;
    
    MessageDialogCancelNoOpListener(MessageDialogHelper helper){
        super();
        this.helper = helper;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        
    }

}
