/*
 * Click handler that opens a text-input dialog asking for a new folder name inside the picker's
 * current path. The confirm listener gets the same InputDialogHelper so it can read the typed
 * text. A FileNameTextWatcher limits which characters can be entered.
 */
package com.garretra.middletier.ui;

import android.view.View;

import com.garretra.res.StringResources;
import com.garretra.middletier.localization.LocalizedStrings;

class CreateFolderClickListener implements View.OnClickListener {

    final SelectFolderActivity activity;
    
    CreateFolderClickListener(SelectFolderActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialogHelper helper = 
                new InputDialogHelper(this.activity);
        
        // The initial text is empty, so the confirm handler sees no name until the user types one.
        helper.showInputDialog(LocalizedStrings.getString(StringResources.create_directory), 
                LocalizedStrings.getString(StringResources.enter_directory_name), 
                LocalizedStrings.getString(android.R.string.ok), 
                LocalizedStrings.getString(android.R.string.cancel),
                "", 
                new CreateFolderConfirmListener(this, helper),
                new CreateFolderCancelListener(this),
                new FileNameTextWatcher());
        
        
    }
}
