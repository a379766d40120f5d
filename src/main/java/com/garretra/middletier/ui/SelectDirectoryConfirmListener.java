/*
 * OK handler for the no-photo warning. It returns currentPath under "selectedDirectory" with
 * RESULT_OK and finishes the activity, giving the same result the click listener gives when no
 * warning is needed.
 */
package com.garretra.middletier.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class SelectDirectoryConfirmListener implements DialogInterface.OnClickListener{
    
    final SelectDirectoryClickListener owner;
    
    SelectDirectoryConfirmListener(SelectDirectoryClickListener owner){
        super();
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("selectedDirectory", this.owner.activity.currentPath);
        this.owner.activity.setResult(Activity.RESULT_OK, intent);
        this.owner.activity.finish();
    }
}
