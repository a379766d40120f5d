/*
 * Installed as a thread's uncaught-exception handler. When a thread dies, it writes one plain-text
 * report with the package, version, device, Android release, density, thread name and stack trace.
 * It then passes the same thread and exception to the previous handler. Each crash overwrites the
 * file, so only the last report is kept.
 */
package com.garretra.middletier.utils;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The uncaught-exception handler: writes a crash report to a file, which a camera screen offers to
 * mail on its next start (ErrorReportClickListener, SendErrorReportListener), then hands the
 * exception on to the handler that was in place before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	public static final String REPORT_FILE = "error_report.txt";

	private final int densityDpi;
	private final File reportDir;
	private final String versionName;
	private final String packageName;
	private final Thread.UncaughtExceptionHandler previous;
	private final SharedPreferences preferences;

	/** A null reportDir means the app's folder on external storage (see getReportFile). */
	public CrashReportHandler(int densityDpi, File reportDir, String versionName, String packageName,
			Thread.UncaughtExceptionHandler previous, SharedPreferences preferences) {
		this.densityDpi = densityDpi;
		this.reportDir = reportDir;
		this.versionName = versionName;
		this.packageName = packageName;
		this.previous = previous;
		this.preferences = preferences;
	}

	/** Where the report of the given package is written when no folder is given. */
	public static File getReportFile(String packageName) {
		return new File(new File(Environment.getExternalStorageDirectory(), packageName), REPORT_FILE);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File file = reportDir == null ? getReportFile(packageName) : new File(reportDir, REPORT_FILE);
		try {
			// FileWriter does not create missing folders, so they are made first. The result of
			// mkdirs is not checked, so a failure shows up as the FileWriter exception below.
			file.getParentFile().mkdirs();
			StringWriter trace = new StringWriter();
			ex.printStackTrace(new PrintWriter(trace));
			FileWriter out = new FileWriter(file);
			out.write("Package: " + packageName + "\nVersion: " + versionName + "\nDevice: "
					+ Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE
					+ "\nDensity: " + densityDpi + "\nThread: " + thread.getName() + "\n\n" + trace);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no previous handler, the exception goes no further than the report file.
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
