package com.garretra.camera;

import android.app.Application;
import android.content.pm.PackageManager;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.helpers.AppSignature;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.CrashReportHandler;
import com.garretra.middletier.utils.Logger;
import com.garretra.middletier.utils.PreferenceUtils;

public class AACameraApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// init localized strings
		LocalizedStrings.init(this);

		// get settings
		TimestampSettings.loadSettings(this);

		Logger.signature = AppSignature.create(this);

		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		// Stays empty if the package lookup fails, and is passed on to CrashReportHandler as is.
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			e.printStackTrace();
		}
		// The existing default handler is read before replacement and handed to CrashReportHandler,
		// which then becomes the process-wide uncaught exception handler.
		Thread.UncaughtExceptionHandler currentHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		CrashReportHandler crashReportHandler = new CrashReportHandler(densityDpi, null, versionName,
				getPackageName(), currentHandler,
				PreferenceUtils.create(this));
		Thread.setDefaultUncaughtExceptionHandler(crashReportHandler);
	}

}
