/*
 * Shows a localized paid-version-only message with upgrade and cancel buttons, through
 * MessageDialogHelper and the context given at construction.
 */
package com.garretra.middletier.ui;

import android.content.Context;

import com.garretra.res.StringResources;
import com.garretra.middletier.localization.LocalizedStrings;

public class PaidVersionPrompt {
	Context context;
	String text;
	
	public PaidVersionPrompt(Context context, String text) {
		this.context = context;
		this.text = text;
	}
		
	public void showPaidVersionPrompt() {
		MessageDialogHelper dialogHelper = new MessageDialogHelper(context);
		// The title is null. Button clicks go to a PaidVersionClickListener built with this
		// prompt.
		dialogHelper.showDialog(null, LocalizedStrings.getString(StringResources.paid_version_only), 
				LocalizedStrings.getString(StringResources.upgrade),
				LocalizedStrings.getString(android.R.string.cancel), 
				new PaidVersionClickListener(this));
	}
}
