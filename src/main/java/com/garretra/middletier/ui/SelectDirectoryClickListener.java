/*
 * Confirms the folder picker's choice of currentPath. It returns the path as the
 * "selectedDirectory" extra with RESULT_OK and finishes the activity. Two activity flags can stop
 * that: writableOnly rejects a folder that cannot be written, with a toast, and showNoPhotoWarning
 * asks for confirmation when firstImage finds no image.
 */
package com.garretra.middletier.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretra.middletier.utils.FileUtils;

import java.io.File;

class SelectDirectoryClickListener implements View.OnClickListener {

    final SelectFolderActivity activity;
    
    SelectDirectoryClickListener(SelectFolderActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = 
                new File(this.activity.currentPath);
        // The writable check comes first, so an unwritable folder is refused even when the photo
        // warning would also apply.
        if(activity.writableOnly && !file.canWrite())
        {
            Toast.makeText(this.activity, 
                    this.activity.notWritableMessage, 
                    Toast.LENGTH_LONG).show();
        
        }
        else if(this.activity.showNoPhotoWarning)
        {
            // With the warning enabled, a folder for which firstImage returns null first gets a
            // confirm dialog, and OK there finishes with the same result.
            if(FileUtils.firstImage(file)==null){
                MessageDialogHelper helper = 
                        new MessageDialogHelper(this.activity);
                helper.showMessage(null, 
                        this.activity.noPhotoWarningMessage, 
                        new SelectDirectoryConfirmListener(
                                this));
            }else{
                
                
                Intent intent = new Intent();
                intent.putExtra("selectedDirectory", this.activity.currentPath);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            }
            
        }
        else{
            // With neither flag set, the result is returned at once. This block matches the one in
            // SelectDirectoryConfirmListener, and both must use the same extra key.
            Intent intent = new Intent();
            intent.putExtra("selectedDirectory", this.activity.currentPath);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
        
        
    }
}
