/*
 * Click handler on the border color row that opens the text border dialog's color picker.
 */
package com.garretra.camera;

import android.view.View;

class TextBorderColorClickListener implements View.OnClickListener {
	final TextBorderDialog dialog;
	
	TextBorderColorClickListener(TextBorderDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.showColorPicker(null);
	}

}
