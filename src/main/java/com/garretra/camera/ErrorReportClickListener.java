/*
 * Builds and launches an email intent carrying a saved error report. The subject is the package
 * name plus a localized caption, and the body is the report file's text. A chooser then lets the
 * user pick the app that sends it.
 */
package com.garretra.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

class ErrorReportClickListener implements DialogInterface.OnClickListener {
	
	final AASilentCameraActivity activity;
	private final File file;
	
	ErrorReportClickListener(AASilentCameraActivity act, File f) {
		activity = act;
		file = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", "reports@developer.example", null));
		PackageInfo pinfo = null;
		// If the package lookup fails, the stack trace is printed and the subject falls back to
		// the caption alone.
		try {
			pinfo = activity.getPackageManager().getPackageInfo(
			activity.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pinfo != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, pinfo.packageName+" "+
					LocalizedStrings.getString(StringResources.error_report));
		} else {		
			intent.putExtra(Intent.EXTRA_SUBJECT, 	
				LocalizedStrings.getString(StringResources.error_report));
		}
		// read the error report file
		StringBuffer bfr = new StringBuffer();
		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String line = null;
			// A newline is appended to each line read, so the body ends with a trailing newline;
			// an empty file gives an empty body.
			do {
				line = br.readLine();
				if (line!=null) {
					bfr.append(line+"\n");
				}
			} while (line!=null);
			br.close();
			fr.close();
			// The file is deleted only after a full read; an exception skips the delete, and the
			// intent still goes out with whatever text was read before the failure.
			file.delete();				
		} catch (Exception e) {
			e.printStackTrace();
		}
		intent.putExtra(Intent.EXTRA_TEXT, bfr.toString());
		activity.startActivity(Intent.createChooser(intent, LocalizedStrings.getString(
							StringResources.error_report)));
	}

}
