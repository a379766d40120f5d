/*
 * Shows an alert once per preference key: showUnlessDismissed reads a boolean under prefKey from
 * the default shared preferences and builds the dialog only while that value is false. Title and
 * message are read from fields when the dialog is built, so setTitle and setMessage must be called
 * first. The OK button hands the check box and the preferences to DoNotShowClickListener.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import com.garretra.res.ColorResources;
import com.garretra.res.ViewIds;
import com.garretra.res.LayoutResources;
import com.garretra.middletier.utils.DialogUtils;

public class DoNotShowAgainDialog {
	String prefKey;
	private Context context;
	private String message;
	private String title;

	boolean hideCheckBox=false;
	DialogInterface.OnClickListener positiveListener = null;

	public DoNotShowAgainDialog(String prefKey, Context context,boolean hideCheckBox) {
		super();
		this.prefKey = prefKey;
		this.context = context;
		this.hideCheckBox=hideCheckBox;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void showUnlessDismissed(boolean cancelable) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean dismissed = preferences.getBoolean(prefKey, false);
		if (!dismissed) {
			// The check box view is inflated even when hideCheckBox is true, because the OK
			// listener is given the box either way; hiding only leaves it out of the dialog.
			View checkBoxView = View.inflate(context, LayoutResources.do_not_show_again, null);
			CheckBox checkBox = checkBoxView.findViewById(ViewIds.checkBoxDoNotShowAgain);
			AlertDialog alertDialog;
			AlertDialog.Builder build = new AlertDialog.Builder(context);
			build.setTitle(title);
			build.setMessage(message);
			build.setCancelable(cancelable);
			if(!hideCheckBox)
			{
				build.setView(checkBoxView);
			}
			build.setPositiveButton("OK", new DoNotShowClickListener(this, checkBox, preferences));
			alertDialog = build.create();
			alertDialog.show();
			DialogUtils.tintDialog(alertDialog, context.getResources().getColor(ColorResources.emerald_color));
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
