/*
 * Opens a chooser for sending an email to a fixed support address. The subject is the app name
 * plus its version name. If no app can handle the intent, a short toast is shown instead of
 * crashing.
 */
package com.garretra.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class ContactClickListener implements View.OnClickListener {

	ContactClickListener(AboutActivity activity) { this.activity = activity; }

	public void onClick(final View v) {
		Intent mailer = new Intent(Intent.ACTION_SEND);
		// The "message/rfc822" MIME type narrows the chooser to apps that send email.
		mailer.setType("message/rfc822");
		mailer.putExtra(
				Intent.EXTRA_EMAIL,
				new String[] { "admin@vendor.example" });
		
		// If the version lookup fails, the mail is still sent, just without a subject.
		try {
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
			        PackageManager.GET_ACTIVITIES);
			mailer.putExtra(Intent.EXTRA_SUBJECT,CameraSettings.getAppName(CameraSettings.trial) +" "+pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Without this catch, a device with no matching app would throw ActivityNotFoundException
		// out of the click handler.
		try {
			activity.startActivity(Intent.createChooser(mailer, LocalizedStrings.get(StringResources.email)+"..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity,
					LocalizedStrings.get(StringResources.email_not_available),
					Toast.LENGTH_SHORT).show();
		}

	}
	
	final AboutActivity activity;
}
