/*
 * Checks a typed date pattern the same way the preview button does. When the pattern formats
 * without error, it stores the pattern as a new ListItem in DateFormatDatabase, closes the dialog
 * and has the owner reload its list of date formats. Empty input closes the dialog and shows a
 * toast. A rejected pattern shows the toast and keeps the dialog open.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.camera.settings.ListItem;
import com.garretra.camera.stamp.DateFormatDatabase;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.StringUtils;
import com.garretra.res.StringResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateFormatSaveListener implements View.OnClickListener {

	final BasicSettingsActivity owner;
	
	private final EditText input;
	
	private final AlertDialog dialog;
	
	private final TextView preview;
	
	DateFormatSaveListener(BasicSettingsActivity that, EditText input, 
			AlertDialog dialog, TextView preview){
		this.owner = that;
		this.input = input;
		this.dialog = dialog;
		this.preview = preview;
	}
	
	@Override
	public void onClick(View v) {
		if(StringUtils.isEmpty(input.getText().toString())){
			dialog.dismiss();
        	Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format),
        			Toast.LENGTH_LONG).show();
        	return;
        } else {
			// errorFound keeps the database write outside the try, so a pattern is stored only
			// after it has formatted without throwing.
			boolean errorFound = false;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(input.getText().toString(),
						Locale.getDefault());
				String sdate = sdf.format(new Date());
				preview.setText(sdate);
			} catch (Exception ex) {
				Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format),
						Toast.LENGTH_LONG).show();
				errorFound = true;
			}
			
			if(!errorFound){
				DateFormatDatabase dfd = new DateFormatDatabase(owner);
				// The new entry's position is read from the database before the insert, and the
				// label is the raw pattern text.
				int newPos = dfd.getNextId();
				ListItem listItem = new ListItem();
				listItem.setLabel(input.getText().toString());
				listItem.setPosition(newPos);
				dfd.insertDateFormat(listItem);
				dialog.dismiss();
				// Reloading after the insert makes the new pattern appear in the owner's list.
				owner.populateDateFormats();
			}
		}
	}
}
