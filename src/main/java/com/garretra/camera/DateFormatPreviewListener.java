/*
 * Previews a date pattern the user typed. On click it formats the current time with
 * SimpleDateFormat in the default locale and puts the result in the preview text. When the input
 * is empty or the pattern is rejected, it shows a wrong-format toast instead.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.StringUtils;
import com.garretra.res.StringResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateFormatPreviewListener implements View.OnClickListener {

	final BasicSettingsActivity owner;
	
	private final EditText input;
	
	private final TextView preview;
	
	DateFormatPreviewListener(BasicSettingsActivity that, EditText input, TextView preview) {
		this.owner = that;
		this.input = input;
		this.preview = preview;
	}
	
	@Override
	public void onClick(View v) {
		// Empty input is caught before a formatter is built, so it gets the same error toast as an
		// invalid pattern.
		if(StringUtils.isEmpty(input.getText().toString())){
        	Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format),
        			Toast.LENGTH_LONG).show();
        	return;
        } else {
			// An invalid pattern, for example "qq" with an unquoted letter that is not a pattern
			// letter, makes the SimpleDateFormat constructor throw, and the previous preview text
			// is left as it was.
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(input.getText().toString(),
						Locale.getDefault());
				String sdate = sdf.format(new Date());
				preview.setText(sdate);
			} catch (Exception ex) {
				Toast.makeText(owner, LocalizedStrings.getString(StringResources.wrong_date_format),
						Toast.LENGTH_LONG).show();
				return;
			}
		}
	}
}
