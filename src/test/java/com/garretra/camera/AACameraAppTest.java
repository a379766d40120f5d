/*
 * Checks the Application subclass's start-up work. The app is built from the manifest and its
 * strings resolve. Each onCreate reads TimestampSettings from the default SharedPreferences, and
 * onCreate installs the crash handler.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.CrashReportHandler;
import com.garretra.res.StringResources;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AACameraAppTest {

	@Test
	public void startLoadsSettingsResolvesStringsAndInstallsCrashHandler() throws Exception {
		// Robolectric has already run onCreate on this Application before the test body, so
		// settings and strings are ready without a call here.
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AACameraApp);
		assertEquals("Timestamp Camera", LocalizedStrings.getString(StringResources.app_name_timestamp_camera));
		// 0 while nothing has been saved yet.
		assertEquals(0, TimestampSettings.getDateTimeFormatBasic());

		// a saved setting is what the next start reads
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("dateTimeFormatBasic", 3).commit();
		app.onCreate();
		assertEquals(3, TimestampSettings.getDateTimeFormatBasic());

		// the crash handler writes a report, then hands the exception on to the previous handler
		AtomicReference<Throwable> handedOn = new AtomicReference<>();
		// Set before onCreate, so the crash handler that onCreate installs finds this one as the
		// handler to pass exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
		app.onCreate();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashReportHandler);
		RuntimeException crash = new RuntimeException("boom");
		// Called directly, so no thread dies; the test only observes the report and the hand-on.
		handler.uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, handedOn.get());
		// The report is looked up by package name, where the handler is expected to have written
		// it.
		File report = CrashReportHandler.getReportFile(app.getPackageName());
		String text = new String(Files.readAllBytes(report.toPath()));
		assertTrue(text, text.contains("Package: com.garretra") && text.contains("java.lang.RuntimeException: boom"));
	}
}
