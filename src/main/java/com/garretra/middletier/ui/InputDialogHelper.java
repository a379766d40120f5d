/*
 * Shows a two-button dialog holding one EditText and keeps that field, so the typed text can be
 * read with getText after the user answers.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garretra.middletier.utils.DialogUtils;

public class InputDialogHelper {
	Context context;
	EditText editText;
	
	public InputDialogHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Works only after showInputDialog has run. Before that, editText is null and this throws
	 * NullPointerException.
	 */
	public String getText() {
		return editText.getText().toString();
	}
	
	public void showInputDialog(String title, String message, String positiveButton, String negativeButton, String initialText,
			DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener, TextWatcher watcher) {
		// Each call creates a new EditText, so getText reads the most recently shown dialog.
		editText = new EditText(context);
		editText.setText(initialText);
		// The watcher is optional; null skips it.
		if (watcher!=null) {
			editText.addTextChangedListener(watcher);
		}
		DialogUtils.showDialog(context, title, message, positiveButton, negativeButton, editText, Integer.MIN_VALUE, positiveButtonListener, negativeButtonListener);
	}
}
