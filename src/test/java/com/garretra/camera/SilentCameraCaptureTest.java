/*
 * Runs the silent camera activity under the JpegCameraShadow and JpegYuvImageShadow shadows. It
 * checks a single shot, the trial gate, the self-timer, and burst capture with and without
 * auto-save. start, idle and waitFor come from SilentCameraTesting. armBurst and shootBurst are
 * the steps shared by the two burst tests.
 */
package com.garretra.camera;

import static com.garretra.camera.SilentCameraTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;
import com.garretra.silentcamera.BurstShotsSelectActivity;
import com.garretra.stubs.JpegCameraShadow;
import com.garretra.stubs.JpegYuvImageShadow;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegCameraShadow.class, JpegYuvImageShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SilentCameraCaptureTest {

	@Test
	public void shutterSavesAPreviewFrameAsJpegAndShowsItAsThumbnail() throws Exception {
		AASilentCameraActivity activity = start();
		// Waits until the next second starts so both shots fall within it; the second file still
		// appears, so two shots in the same second do not overwrite each other.
		Thread.sleep(1000 - System.currentTimeMillis() % 1000); // both shots fall in one second
		activity.shutterButton.performClick();
		idle(100);

		File[] photos = new File(SilentSettings.getDirectory()).listFiles();
		assertEquals(1, photos.length);
		byte[] jpeg = Files.readAllBytes(photos[0].toPath());
		// The first two bytes of every JPEG file.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		assertTrue(activity.thumbnailButton.getDrawable() instanceof BitmapDrawable);
		// Both static busy flags must be clear after the save, before the next press.
		assertFalse(AASilentCameraActivity.buttonsBusy || AASilentCameraActivity.shutterBusy);
		activity.shutterButton.performClick();
		idle(100);
		assertEquals(2, new File(SilentSettings.getDirectory()).list().length);
	}

	@Test
	public void trialGateKeepsTheShutterFromTakingPictures() {
		AASilentCameraActivity activity = start();
		// With this flag set, the shutter shows the trial-limit toast and never asks the camera to
		// autofocus.
		activity.isTakingPicture = true;
		activity.shutterButton.performClick();
		assertEquals(LocalizedStrings.getString(StringResources.timestamp_camera_trial_limit_reached),
				ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(activity.camera).hasRequestedAutoFocus());
	}

	@Test
	public void selfTimerCyclesAndShootsAfterItsSeconds() throws Exception {
		AASilentCameraActivity activity = start();
		// Each press moves to the next value: 2, 5, 10, then 0, and back to 2. The shot below is
		// therefore timed at 2 seconds.
		int[] cycle = { 2, 5, 10, 0, 2 };
		for (int seconds : cycle) {
			activity.timerButton.performClick();
			assertEquals(seconds, activity.timerSeconds);
		}
		activity.shutterButton.performClick();
		Thread.sleep(1000);
		idle(100);
		// One second into a 2-second timer, no photo exists yet.
		assertNull(activity.lastPhotoPath);
		waitFor(() -> activity.lastPhotoPath != null);
		assertTrue(new File(activity.lastPhotoPath).exists());
		// A timed single shot leaves no burst timer behind.
		assertNull(activity.burstTimer);
	}

	/** Arms the burst with the settings dialog: 10 shots a second, 5 shots. */
	private static AASilentCameraActivity armBurst(boolean autoSave) {
		AASilentCameraActivity activity = start();
		activity.burstShotsButton.performClick();
		// Progress 8 on the frequency bar reads back as 10 frames and progress 0 on the shots bar
		// as 5 shots, as asserted below.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(ViewIds.seekBarMaxFreq)).setProgress(8);
		((SeekBar) dialog.findViewById(ViewIds.seekBarMaxShots)).setProgress(0);
		((CheckBox) dialog.findViewById(ViewIds.checkBoxAutoSave)).setChecked(autoSave);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the positive button, so burst mode and the settings are in place
		// before they are checked.
		idle(0);
		assertTrue(activity.burstMode);
		assertEquals(5, SilentSettings.getBurstMaxShots());
		assertEquals(10, SilentSettings.getBurstMaxFrames());
		return activity;
	}

	private static void shootBurst(AASilentCameraActivity activity) throws Exception {
		activity.shutterButton.performClick();
		// isBurstRunning is already true when the click returns, so the wait below really waits
		// for the burst to end.
		assertTrue(activity.isBurstRunning);
		waitFor(() -> !activity.isBurstRunning);
		assertFalse(activity.isBurstRunning);
	}

	@Test
	public void burstWithAutoSaveSavesItsFramesAndShowsTheBurstGallery() throws Exception {
		AASilentCameraActivity activity = armBurst(true);
		shootBurst(activity);
		waitFor(() -> activity.burstGalleryAvailable);
		// All five auto-saved frames land in the photo folder with _BS_ in their names.
		assertEquals(5, new File(SilentSettings.getDirectory()).list((d, n) -> n.contains("_BS_")).length);
		assertEquals(android.view.View.VISIBLE, activity.burstGalleryButton.getVisibility());
	}

	@Test
	public void burstWithoutAutoSaveOpensTheReview() throws Exception {
		AASilentCameraActivity activity = armBurst(false);
		shootBurst(activity);
		// The review is started after the burst ends, not during the click, so the test waits for
		// it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		android.content.Intent review = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(BurstShotsSelectActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(5, review.getStringArrayListExtra("PhotoPaths").size());
		// Without auto-save, the frames are handed over from a temp folder rather than from the
		// photo folder.
		assertTrue(review.getStringArrayListExtra("PhotoPaths").get(0).contains("/temp/"));

		// back from the review the buttons work again: the burst button leaves burst mode
		shadowOf(activity).receiveResult(review, android.app.Activity.RESULT_OK, null);
		activity.burstShotsButton.performClick();
		assertFalse(activity.burstMode);
	}
}
