/*
 * Click handler that ends the folder picker with a canceled result. It passes an empty Intent, so
 * the caller receives no selected directory.
 */
package com.garretra.middletier.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelSelectClickListener implements View.OnClickListener {

    final SelectFolderActivity activity;
    
    CancelSelectClickListener(SelectFolderActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        this.activity.setResult(Activity.RESULT_CANCELED, intent);
        this.activity.finish();
    }
}
