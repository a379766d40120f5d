/*
 * Keeps the selection and descriptions in step with the grid checkboxes. Checking a photo reads
 * its EXIF image description from the file, and unchecking clears the stored value. Either way,
 * the text field is then reset to the adapter's common description for the new selection.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.CheckBox;

import java.io.File;

import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.TiffField;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;

class ThumbCheckListener implements View.OnClickListener {

	final ImageGridAdapter adapter;
	
	ThumbCheckListener(ImageGridAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
        // getView set the checkbox id to the grid position, so the id indexes filePaths, selected
        // and descriptions.
        int id = cb.getId();
        // By the time the click listener runs, the checkbox has already toggled, so isChecked is
        // the new state.
        if(cb.isChecked()){
            adapter.activity.selected[id] = true;
            File f = new File(adapter.activity.filePaths[id]);
            // If reading throws, the photo stays selected with no stored description, and the
            // field shows the shared description with it.
            try {
                // The read happens on the UI thread on every check. A non-JPEG image makes the
                // cast throw and falls through to the catch.
                final JpegImageMetadata metadata = (JpegImageMetadata) Sanselan.getMetadata(f);
                if(metadata != null){
                    // Image description field from the EXIF data
                    final TiffField desc = metadata.findEXIFValue(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION);
                    // A missing tag and missing metadata both store null. Any null among the
                    // selected photos makes commonDescription return null, and setText(null)
                    // leaves the field empty.
                    if(desc != null){
                    	String descText = desc.getStringValue();
                    	adapter.activity.descriptions[id] = descText;
                        adapter.activity.descriptionField.setText(adapter.commonDescription());
                    } else {
                    	adapter.activity.descriptions[id] = null;
                        adapter.activity.descriptionField.setText(adapter.commonDescription());
                    }
                } else {
                	adapter.activity.descriptions[id] = null;
                    adapter.activity.descriptionField.setText(adapter.commonDescription());
                }
                
            } catch (Exception e) {
            	adapter.activity.descriptionField.setText(adapter.commonDescription());
            }
        } else {
            // The stored description is cleared so that checking the photo again reads the file
            // anew.
            adapter.activity.selected[id] = false;
            adapter.activity.descriptions[id] = null;
            adapter.activity.descriptionField.setText(adapter.commonDescription());
        }
		
	}
}
