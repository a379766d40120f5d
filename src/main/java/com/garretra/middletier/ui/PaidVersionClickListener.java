package com.garretra.middletier.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Upgrade button of PaidVersionPrompt: opens the store page of the paid app, whose package id is
 * the prompt's text.
 */
class PaidVersionClickListener implements DialogInterface.OnClickListener {

	final PaidVersionPrompt prompt;

	PaidVersionClickListener(PaidVersionPrompt prompt) {
		this.prompt = prompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The store app's URI is tried first, then the same page as a web link.
		try {
			prompt.context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + prompt.text)));
		} catch (ActivityNotFoundException anfe) {
			prompt.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://play.google.com/store/apps/details?id=" + prompt.text)));
		}
	}
}
