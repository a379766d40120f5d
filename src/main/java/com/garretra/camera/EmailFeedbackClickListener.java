/*
 * Opens the system app chooser with a feedback email prefilled to a fixed address. The subject is
 * the localized app name plus the installed version name. If the version lookup fails, only the
 * subject is skipped. If no app can handle the send intent, a short localized toast is shown
 * instead.
 */
package com.garretra.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

class EmailFeedbackClickListener implements View.OnClickListener {
	final SilentAboutUsActivity activity;

	EmailFeedbackClickListener(SilentAboutUsActivity silentAboutUsActivity) {
		this.activity = silentAboutUsActivity;
	}
    @Override
    public void onClick(View v) {
    	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        	// The message/rfc822 type limits the chooser to apps that handle email messages.
        	emailIntent.setType("message/rfc822");
        	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@camera-maker.example"});
        	try {
        		PackageManager pm = activity.getPackageManager();
            		PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, LocalizedStrings.getString(StringResources.app_name_silent_camera) + " " + pi.versionName);
        	} catch (PackageManager.NameNotFoundException e) {
            		// The subject is left unset, but the intent is still passed on to the chooser
            		// below.
            		e.printStackTrace();
        	}
        	try {
            		String title = LocalizedStrings.getString(StringResources.email);
            		// Wrapping the intent in a chooser makes the system ask which app to use on
            		// each send.
            		activity.startActivity(Intent.createChooser(emailIntent, title + "..."));
        	} catch (ActivityNotFoundException anfe) {
            		Toast.makeText(activity, LocalizedStrings.getString(StringResources.email_not_available),Toast.LENGTH_SHORT).show();
        	}
    }
}
