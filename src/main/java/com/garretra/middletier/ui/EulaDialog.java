/*
 * Shows a one-time license dialog until the user accepts it. Acceptance is a boolean in the
 * default shared preferences under eulaKey. needsAcceptance reads it, and show builds the dialog
 * only while it is false. Accept and decline go to EulaAcceptListener and EulaDeclineListener,
 * which both get this dialog; the accept listener also gets the preferences.
 */
package com.garretra.middletier.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.garretra.res.ColorResources;
import com.garretra.res.RawResources;
import com.garretra.res.StringResources;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.DialogUtils;
import com.garretra.middletier.utils.FileUtils;

public class EulaDialog  {

	private String eulaPrefix = "eula_";

	/**
	 * Changing this key makes every user see the license again, since a key never written reads as
	 * false.
	 */
	final String eulaKey = eulaPrefix + "20130601";

	Activity activity;

	EulaListener listener;

	public EulaDialog(Activity activity) {

		this.activity = activity;
	}

	public boolean needsAcceptance() {
		boolean accepted = PreferenceManager.getDefaultSharedPreferences(
				this.activity).getBoolean(eulaKey, false);

		return !accepted;
	}

	public void show() {

		if (this.needsAcceptance()) {
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this.activity);

			String eulaText = FileUtils.readRawText(this.activity,
					RawResources.eula2);

			TextView textView = new TextView(this.activity);
			textView.setText(Html.fromHtml(eulaText));
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setClickable(true);

			// Bottom padding is twice the side padding, e.g. 10 dp on the top and sides and 20 dp
			// at the bottom.
			int padding = DialogUtils.dpToPixels(this.activity, 10);
			textView.setPadding(padding, padding, padding, 2 * padding);

			// Not cancelable, so back or an outside tap cannot close it and the user must pick OK
			// or Cancel.
			AlertDialog dialog = new AlertDialog.Builder(this.activity)
					.setTitle(LocalizedStrings.getString(StringResources.welcome))
					.setCancelable(false)
					.setView(textView)
					.setPositiveButton(
							LocalizedStrings.getString(android.R.string.ok),
							new EulaAcceptListener(this, prefs))
					.setNegativeButton(
							LocalizedStrings.getString(android.R.string.cancel),
							new EulaDeclineListener(this)).create();

			dialog.show();

			DialogUtils.tintDialog(dialog, this.activity.getResources()
					.getColor(ColorResources.emerald_color));

		}

	}

}
