/*
 * Saves the checkbox state as the use-text-border setting. It then rewrites the dialog's outside
 * label to the add_text_border string, followed by "? " and the localized yes or no.
 */
package com.garretra.camera;

import android.widget.CompoundButton;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class TextBorderToggleListener implements CompoundButton.OnCheckedChangeListener {
	final TextBorderDialog dialog;
	
	TextBorderToggleListener(TextBorderDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			TimestampSettings.setUseTextBorder(true);
		} else {
			TimestampSettings.setUseTextBorder(false);
		}
		
		// The setting is read back after saving, so the label shows the stored value rather than
		// isChecked directly.
		this.dialog.textView.setText(LocalizedStrings.getString(StringResources.add_text_border)+"? " + (TimestampSettings.isUseTextBorder() ? LocalizedStrings.getString(StringResources.yes) : LocalizedStrings.getString(StringResources.no)));
	}

}
