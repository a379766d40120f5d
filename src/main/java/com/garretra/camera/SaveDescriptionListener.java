/*
 * Carries out a confirmed save by writing the activity's description text into each selected photo
 * and then showing a success toast. The first failure instead shows an error toast with the
 * exception message and stops, so photos not yet reached stay unchanged.
 */
package com.garretra.camera;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

/**
 * Handler for description save
 *
 */

class SaveDescriptionListener implements DialogInterface.OnClickListener {

	final EditPhotoDescriptionActivity owner;
	
	SaveDescriptionListener(EditPhotoDescriptionActivity activity){
		this.owner = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Indexes are walked from last to first, so when a save fails, only selected photos at
        // higher indexes have already been written.
        for(int i = owner.selected.length - 1; i >= 0; i--){
            if(owner.selected[i]){
                try {
                    owner.saveDescription(owner.filePaths[i], owner.descriptionField.getText().toString());
                } catch (Exception e) {
                    Toast.makeText(owner, LocalizedStrings.getString(StringResources.error) + ": " +
                            e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                
                Log.e(EditPhotoDescriptionActivity.TAG, "description saved");
            }

        }
        // Reached only when every selected photo was saved, including when none was selected.
        Toast.makeText(owner, StringResources.image_description_saved,
                Toast.LENGTH_SHORT).show();
    }

}
