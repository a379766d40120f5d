/*
 * On click, builds an email to a fixed support address and opens a chooser for it, then finishes
 * the activity if finishAfter is set. The subject is the package name plus a localized
 * error-report label. The body is the text of reportFile, read line by line. The file is deleted
 * only after a full read succeeds.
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

class SendErrorReportListener implements DialogInterface.OnClickListener {
	final TimestampCameraActivity activity;
	private final File reportFile;
	
	private final boolean finishAfter;
	
	SendErrorReportListener(TimestampCameraActivity activity, File reportFile, boolean finishAfter){
		this.activity = activity;
		this.reportFile = reportFile;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
		Intent i = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
		          
	    // the mail subject 
	    PackageInfo packageInfo = null;
	    try {
			packageInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

	    // If the package lookup failed, the subject falls back to the label alone.
	    if (packageInfo != null){
	    	i.putExtra(Intent.EXTRA_SUBJECT, packageInfo.packageName + " " + LocalizedStrings.getString(StringResources.error_report));
	    } else {
	    	i.putExtra(Intent.EXTRA_SUBJECT, LocalizedStrings.getString(StringResources.error_report));
	    }
	    
	    StringBuffer body = new StringBuffer();
	    try{
	    	FileReader reader = new FileReader(reportFile);
	    	BufferedReader bufferedReader = new BufferedReader(reader);

	    	while (true){
	    		String line = bufferedReader.readLine();
	    		// readLine returns null at end of file, which ends the loop. Each line is appended
	    		// with a trailing newline.
	    		if (line == null) break;

	    		body.append(line+"\n");
	    	}
	    	
	    	bufferedReader.close();
	    	reader.close();
	    	
	    	// Reached only if reading succeeded. Any exception skips the delete, keeps the file,
	    	// and sends whatever body was read so far.
	    	reportFile.delete();
	    } catch (Exception e){
	    	e.printStackTrace();
	    }
	    
	    // If the file is missing the body is empty, and the mail is still offered.
	    i.putExtra(Intent.EXTRA_TEXT, body.toString());
	    activity.startActivity(Intent.createChooser(i, LocalizedStrings.getString(StringResources.error_report)));
	    // finish runs as soon as startActivity returns, without waiting for the mail app.
	    if (finishAfter){
	    	activity.finish();      
	    }
	}

}
