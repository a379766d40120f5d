/*
 * Shows release notes once per app version. The preference key is whatsNewKeyPrefix plus the
 * package's version code. shouldShow is true while that key is unset, showWhatsNew builds the
 * dialog only then, and markShown stores true under the key. showWhatsNew does not call markShown,
 * so the caller must call it or the dialog appears again next time.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.garretra.res.ColorResources;
import com.garretra.middletier.utils.DialogUtils;
import com.garretra.middletier.utils.FileUtils;

public class WhatsNewDialog {

	/**
	 * For example, versionCode 12 gives the key "whatsnew_12", so each new version starts unset.
	 */
	public static String whatsNewKeyPrefix = "whatsnew_";

	private Context context;

	private AlertDialog dialog;

	public WhatsNewDialog(Context context) {

		this.context = context;

	}

	/**
	 * Returns null when the package lookup fails, after printing the stack trace.
	 */
	private PackageInfo getPackageInfo() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = this.context
					.getPackageManager()
					.getPackageInfo(this.context.getPackageName(),
							PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	public void showWhatsNew(String title, String buttonText,
			int htmlDescriptionId, DialogInterface.OnClickListener listener) {
		boolean firstRun = this.shouldShow();

		if (firstRun) {
			String whatsNew = FileUtils.readRawText(this.context,
					htmlDescriptionId);

			TextView textView = new TextView(this.context);
			textView.setText(Html.fromHtml(whatsNew));
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setClickable(true);

			int padding = DialogUtils.dpToPixels(this.context, 10);
			textView.setPadding(padding, padding, padding, 2 * padding);

			// Unlike the license dialog this one is not made non-cancelable, and the caller's
			// listener handles its only button.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
					.setTitle(title)
					.setView(textView)
					.setPositiveButton(buttonText, listener);

			this.dialog = builder.create();

			this.dialog.show();

			DialogUtils.tintDialog(this.dialog, this.context.getResources()
					.getColor(ColorResources.emerald_color));
		}
	}

	public boolean shouldShow() {
		boolean firstRun;
		PackageInfo packageInfo = this.getPackageInfo();
		String key = whatsNewKeyPrefix + packageInfo.versionCode;
		firstRun = !PreferenceManager.getDefaultSharedPreferences(this.context)
				.getBoolean(key, false);

		return firstRun;
	}

	public void markShown() {
		PackageInfo packageInfo = null;

		try {
			packageInfo = this.context
					.getPackageManager()
					.getPackageInfo(this.context.getPackageName(),
							PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {

		}

		String key = whatsNewKeyPrefix + packageInfo.versionCode;

		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(this.context).edit();
		editor.putBoolean(key, true);
		// commit writes the value before returning.
		editor.commit();
	}
}
