/*
 * Covers the timestamp camera screen beyond its controls: the GPS service and location line, the
 * quick-settings and startup dialogs, links to other screens, the exit paths and the daily trial
 * limit. start() builds and resumes a new activity and keeps it in the controller and activity
 * fields, which the click helper, the dialog helpers and tearDown use. Tests that start the
 * activity more than once destroy the previous one first, so tearDown only ends the last. The
 * dialog helpers always act on the latest alert and idle the main looper after a click, so posted
 * results are in place for the asserts.
 */
package com.garretra.camera;

import static com.garretra.camera.TimestampTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.camera.settings.WatermarkStyle;
import com.garretra.middletier.ui.GalleryActivity;
import com.garretra.middletier.ui.OperationListener;
import com.garretra.middletier.ui.WhatsNewDialog;
import com.garretra.middletier.utils.CrashReportHandler;
import com.garretra.middletier.utils.PreferenceUtils;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;
import com.garretra.stubs.BeepPlayerShadow;
import com.garretra.stubs.GeocodeService;
import com.garretra.stubs.JpegCameraShadow;
import com.garretra.stubs.NoGeocoderShadow;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The timestamp camera's location, dialogs, other screens, exit and trial. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegCameraShadow.class, BeepPlayerShadow.class, NoGeocoderShadow.class})
public class TimestampScreenTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<TimestampCameraActivity> controller;
	private TimestampCameraActivity activity;

	private TimestampCameraActivity start() {
		controller = Robolectric.buildActivity(TimestampCameraActivity.class).setup();
		return activity = controller.get();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
		TimestampTesting.deletePhotos();
		CameraSettings.premium = false;
		CameraSettings.trial = false;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Clicks the given button of the latest alert and returns that same dialog, so message() reads
	// the text of the dialog that was confirmed.
	private static AlertDialog clickDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void gpsFixShowsTheCityFoundByTheFallbackGeocoderAndTheGpsHelp() throws Exception {
		CameraSettings.premium = true;
		TimestampSettings.setIncludeLocation(true);
		TimestampSettings.setLocationOption(1);
		HttpServer service = GeocodeService.start(0);
		// Port 0 lets the OS choose a free port. The geocoder.url property points the fallback
		// geocoder at this local server and is cleared in finally, so later tests do not see it.
		System.setProperty("geocoder.url", "http://localhost:" + service.getAddress().getPort() + "/maps/api/geocode/json");
		try {
			start();
			// The GPS service is created and then started with flags 0 and start id 1.
			Robolectric.buildService(GPSManager.class).create().startCommand(0, 1);
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(47.3769);
			fix.setLongitude(8.5417);
			// The fix reaches the service through the shadow location manager.
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
			waitFor(1200);
			TextView location = activity.findViewById(ViewIds.textViewLocation);
			// At first only the getting-city-name text shows; the city name comes after a refresh.
			assertEquals(app.getString(StringResources.getting_city_name), location.getText().toString());
			click(ViewIds.imageButtonRefreshLocation);
			// Waits up to 80 rounds while the lookup against the local server completes.
			for (int i = 0; i < 80 && !"Zurich".equals(location.getText().toString()); i++) {
				waitFor(100);
			}
			assertEquals("Zurich", location.getText().toString());
			click(ViewIds.imageButtonGPS);
			// The GPS button opens a dialog built from a custom view.
			assertNotNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
		} finally {
			service.stop(0);
			System.clearProperty("geocoder.url");
		}
	}

	@Test
	public void staleGpsFixAsksForARefreshTheServiceLeavesNoListenerAndTheGpsButtonGivesUp() throws Exception {
		start();
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		final boolean[] refreshed = {false}, finished = {false};
		// This listener only records refresh calls. It is removed after the first part so that the
		// later parts and tests do not reach it.
		GPSManager.setListener(new LocationCallback() {
			public void refresh() { refreshed[0] = true; }
			public void onLocation(Location loc) {}
		});
		ServiceController<GPSManager> service = Robolectric.buildService(GPSManager.class).create();
		// A fix with nothing set is followed by 6 s of looper time and then a GNSS status update,
		// and together these make the service call refresh.
		shadowOf(manager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		shadowOf(manager).simulateGnssStatus(new GnssStatus.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(refreshed[0]);
		service.destroy();
		GPSManager.setListener(null);

		// started while GPS is off, the service leaves no listener behind
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With the GPS provider disabled, creating and destroying the service leaves no location
		// listeners registered.
		Robolectric.buildService(GPSManager.class).create().destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());

		// without a fix the button gives up after its time and says the wait finished
		activity.gpsButton.setListener(new OperationListener() {
			public void onOperationStarted() {}
			public void onOperationFinished() { finished[0] = true; }
		});
		activity.gpsButton.startPolling();
		// Moving the start time 61 s into the past puts polling beyond the button's limit, so the
		// next poll finishes without a fix.
		activity.gpsButton.setStartTime(System.currentTimeMillis() - 61000);
		waitFor(1000);
		assertTrue(finished[0]);
	}

	@Test
	public void quickSettingsSaveTheDateFormatAndTheExtraTextOnlyWhenPaid() {
		start();
		click(ViewIds.imageButtonEditSettings);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) dialog.findViewById(ViewIds.spinnerDateFormat)).setSelection(3);
		((EditText) dialog.findViewById(ViewIds.editTextExtraText)).setText("Hi");
		// With premium off, the positive button saves spinner position 3 as format 2 but does not
		// save the extra text.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, TimestampSettings.getDateTimeFormat());
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("extraText", ""));
	}

	@Test
	public void buttonsOpenSettingsGalleryLastPhotoAndAbout() {
		start();
		click(ViewIds.imageButtonSettings);
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		// Settings is opened for a result and carries a supportExposure extra.
		assertTrue(settings.hasExtra("supportExposure"));
		CameraSettings.trial = true;
		click(ViewIds.imageButtonSettings);
		// In a trial build the same button opens the basic settings screen instead.
		assertEquals(BasicSettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// trial is cleared so the remaining buttons behave as in the full build.
		CameraSettings.trial = false;
		int[] buttons = {ViewIds.imageButtonGallery, ViewIds.imageButtonThumbnail, ViewIds.imageButtonAbout};
		Class[] screens = {GalleryActivity.class, ViewImagesActivity.class, AboutActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
		}
	}

	@Test
	public void whatsNewShowsAtStartUntilConfirmed() {
		start();
		assertEquals(app.getString(StringResources.updates), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new WhatsNewDialog(activity).shouldShow());
	}

	@Test
	public void backTwiceExits() {
		// There is no idle between the presses, so the second back falls inside the double-tap
		// window and finishes.
		start().onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(app.getString(StringResources.double_tap_exit), ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithPhotosInTheQueueAsksAndLetsThemFinish() throws Exception {
		// The activity is marked destroyed and given 300 ms of real time before a style is queued;
		// the first back then asks about the queued work.
		start().destroyed = true;
		Thread.sleep(300);
		activity.processingQueue.add(new WatermarkStyle());
		activity.onBackPressed();
		assertEquals(app.getString(StringResources.processing_in_background), message(clickDialog(DialogInterface.BUTTON_POSITIVE)));
		// Confirming keeps background processing on and finishes the activity.
		assertTrue(activity.keepProcessing);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void turningLocationOnInSettingsRestartsTheApp() {
		CameraSettings.premium = true;
		start();
		click(ViewIds.imageButtonSettings);
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Location is turned on while settings are open, so the returned result sees a change and
		// asks to restart.
		TimestampSettings.setIncludeLocation(true);
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, new Intent());
		assertEquals(app.getString(StringResources.app_need_restart), message(clickDialog(DialogInterface.BUTTON_POSITIVE)));
		// The restart is an alarm whose PendingIntent starts TimestampCameraActivity again, while
		// the current activity finishes.
		Intent restart = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(TimestampCameraActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/** The EULA that the start shows, while it shows. */
	private static AlertDialog eula() {
		// Searches every dialog shown so far, since the latest alert may be another startup
		// dialog; only a showing AlertDialog titled Welcome counts.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog instanceof AlertDialog
					&& "Welcome".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void eulaShowsAtStartUntilAcceptedAndCancelLeaves() {
		start();
		// Declining the EULA finishes the activity.
		eula().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		start();
		// Accepting is stored, so the third start shows no EULA.
		eula().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
		start();
		assertNull(eula());
	}

	@Test
	public void crashReportIsMailedOrDeletedAtStart() throws Exception {
		File report = CrashReportHandler.getReportFile(app.getPackageName());
		report.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(report);
		writer.write("boom");
		writer.close();
		start();
		assertEquals(app.getString(StringResources.error_report), message(clickDialog(DialogInterface.BUTTON_POSITIVE)));
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The mail body is the report text followed by a newline.
		assertEquals("boom\n", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(report.exists());

		// An empty report is written for the second start, and declining the prompt deletes it as
		// well.
		new FileWriter(report).close();
		controller.pause().stop().destroy();
		start();
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(report.exists());
	}

	private void trialDay(int pictures) {
		CameraSettings.trial = true;
		// Stores today as the trial day in yyyyMMdd with Locale.US digits, so the picture count
		// set next belongs to today.
		PreferenceUtils.putString(app, "TRIAL_DAY", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
		TimestampSettings.setTrialPics(pictures);
	}

	@Test
	public void trialBuildTakesNoPhotoPastTheDailyLimit() throws Exception {
		// The count already equals dailyPhotoLimit, so the shutter only shows the limit toast and
		// saves no photo.
		trialDay(TimestampCameraActivity.dailyPhotoLimit);
		start();
		click(ViewIds.imageButtonShutter);
		assertEquals(app.getString(StringResources.timestamp_camera_trial_limit_reached), ShadowToast.getTextOfLatestToast());
		waitFor(1000);
		assertNull(activity.lastPhotoPath);
	}

	@Test
	public void tryItEndsAtTheLimitAndRestarts() throws Exception {
		// One below the limit with trial mode on, so the single allowed photo reaches the limit.
		trialDay(TimestampCameraActivity.dailyPhotoLimit - 1);
		TimestampSettings.setTrialMode(true);
		start();
		click(ViewIds.imageButtonShutter);
		// Waits up to 50 rounds for trial mode to switch off after that photo, then 300 more for
		// the work that follows.
		for (int i = 0; i < 50 && TimestampSettings.isTrialMode(); i++) {
			waitFor(100);
		}
		waitFor(300);
		assertFalse(TimestampSettings.isTrialMode());
		// Ending the trial leaves locationRequested set and shows the try-ends dialog, and
		// confirming that dialog finishes the activity.
		assertTrue(activity.locationRequested);
		assertEquals(app.getString(StringResources.try_ends_message), message(clickDialog(DialogInterface.BUTTON_POSITIVE)));
		assertTrue(activity.isFinishing());
	}
}
