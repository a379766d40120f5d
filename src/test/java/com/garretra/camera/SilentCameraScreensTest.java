/*
 * Drives the silent camera's main screen under Robolectric, with the JPEG camera and YUV image
 * shadows applied to every test. Each test starts the activity through start(), then works its
 * buttons, back key and startup dialogs. It checks the intents the activity launches, the toasts
 * and alerts it shows, and whether it finishes. Dialog and timer work is posted to the main
 * looper, so tests call idle after a click before they assert on its effects.
 */
package com.garretra.camera;

import static com.garretra.camera.SilentCameraTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.View;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.GalleryActivity;
import com.garretra.middletier.ui.WhatsNewDialog;
import com.garretra.middletier.utils.CrashReportHandler;
import com.garretra.res.StringResources;
import com.garretra.silentcamera.BurstGalleryActivity;
import com.garretra.stubs.JpegCameraShadow;
import com.garretra.stubs.JpegYuvImageShadow;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegCameraShadow.class, JpegYuvImageShadow.class})
public class SilentCameraScreensTest {

	// Clicks the button, takes the next intent from Robolectric's record of started activities and
	// checks that it targets screen. The intent is returned so callers can check its extras. If
	// the click starts nothing, getNextStartedActivity gives null and the test fails with a
	// NullPointerException rather than a mismatch.
	private static Intent opened(AASilentCameraActivity activity, View button, Class<?> screen) {
		button.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void buttonsOpenGalleryLastPhotosAboutAndBurstGallery() {
		AASilentCameraActivity activity = start();
		String dir = SilentSettings.getDirectory();
		// Gallery, last photos and burst gallery all receive the directory from SilentSettings; no
		// extra is checked for the about screen.
		assertEquals(dir, opened(activity, activity.galleryButton, GalleryActivity.class).getStringExtra("directory"));
		assertEquals(dir, opened(activity, activity.thumbnailButton, ViewImagesActivity.class).getStringExtra("directory"));
		opened(activity, activity.aboutButton, SilentAboutUsActivity.class);
		assertEquals(dir, opened(activity, activity.burstGalleryButton, BurstGalleryActivity.class).getStringExtra("directory"));
	}

	@Test
	public void settingsAreReadAgainOnReturn() {
		AASilentCameraActivity activity = start();
		activity.settingsButton.performClick();
		// Settings is opened for a result rather than with a plain start, so the activity can read
		// preferences again when it returns.
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SilentSettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertTrue(settings.getBooleanExtra("supportExposure", false));
		// The stored directory is changed before the result is delivered, which proves that
		// saveDirectory comes from a fresh read of preferences and not from a value kept since
		// start.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("directory", "/sdcard/Other").commit();
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, new Intent());
		assertEquals("/sdcard/Other", activity.saveDirectory);
	}

	@Test
	public void backTwiceExits() {
		AASilentCameraActivity activity = start();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(LocalizedStrings.getString(StringResources.double_tap_exit), ShadowToast.getTextOfLatestToast());
		// 2100 ms of looper time passes between presses, so the next back counts as a first press
		// again. It only shows the toast, and a third press is needed to finish.
		idle(2100);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** A camera that cannot be opened, as when another app holds it. */
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera {
		@Implementation
		protected static Camera open(int cameraId) {
			// Every camera id fails, so the activity takes its camera-error path at start.
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void cameraFailureShowsADialogThatCloses() {
		AASilentCameraActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(LocalizedStrings.getString(StringResources.fail_connect_camera),
				shadowOf(dialog).getMessage().toString());
		// Confirming the error dialog ends the activity. idle(0) runs the posted work that is due
		// now without moving the clock.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.cameraFailed);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void whatsNewShowsOnceForThisVersion() {
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(LocalizedStrings.getString(StringResources.updates), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		// A new WhatsNewDialog reads the stored state, so this checks that confirming saved the
		// choice and did not only close the dialog.
		assertFalse(new WhatsNewDialog(RuntimeEnvironment.getApplication()).shouldShow());
	}

	@Test
	public void crashReportOfTheLastRunIsMailedThenDeleted() throws Exception {
		File report = CrashReportHandler.getReportFile(RuntimeEnvironment.getApplication().getPackageName());
		report.getParentFile().mkdirs();
		// The report holds one stack line whose text must reach the mail body.
		Files.write(report.toPath(), "java.lang.RuntimeException: boom".getBytes());
		// Marking what's-new as shown keeps its dialog away, so the latest alert is the
		// crash-report prompt.
		new WhatsNewDialog(RuntimeEnvironment.getApplication()).markShown();
		AASilentCameraActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(LocalizedStrings.getString(StringResources.error_report), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		// The started intent carries the mail intent under EXTRA_INTENT; the mail is a SENDTO
		// whose text holds the report.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("boom"));
		// Once mailed, the report file is gone, so it is not offered again at the next start.
		assertFalse(report.exists());
	}
}
