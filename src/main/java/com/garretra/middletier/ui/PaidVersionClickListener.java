/*
 * Handles a dialog click by passing the prompt's context and text to AppLauncher.openStorePage.
 * That method tries the store app first and then the web page. The dialog is not dismissed here.
 */
package com.garretra.middletier.ui;

import android.content.DialogInterface;

import com.garretra.middletier.utils.AppLauncher;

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
		AppLauncher.openStorePage(prompt.context, prompt.text);
	}
}
