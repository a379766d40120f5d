/*
 * Exercises each control button of the timestamp camera's screen against the JPEG camera, beep
 * player and no-geocoder shadows. The field initialisers build and set up a fresh activity for
 * each test. Each click idles the main looper, so posted toasts, dialogs and parameter changes
 * land before the asserts. tearDown ends the activity, removes the photos taken and resets the
 * static premium flag. Most tests read results back from the camera's current parameters or from
 * public fields of the activity.
 */
package com.garretra.camera;

import static com.garretra.camera.TimestampTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.utils.PreferenceUtils;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;
import com.garretra.stubs.BeepPlayerShadow;
import com.garretra.stubs.JpegCameraShadow;
import com.garretra.stubs.NoGeocoderShadow;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The camera controls of the timestamp camera's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegCameraShadow.class, BeepPlayerShadow.class, NoGeocoderShadow.class})
public class TimestampControlsTest {
	// JUnit makes a new test instance for each method, so each test gets its own activity, already
	// created, started and resumed before the test body runs.
	private ActivityController<TimestampCameraActivity> controller =
			Robolectric.buildActivity(TimestampCameraActivity.class);
	private TimestampCameraActivity activity = controller.setup().get();

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
		TimestampTesting.deletePhotos();
		// premium is static and would otherwise carry over into the next test.
		CameraSettings.premium = false;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void selfTimerCyclesAndTakesThePictureAfterTheCountdown() throws Exception {
		click(ViewIds.imageButtonTimer);
		// The timer cycles through 0, 2, 5 and 10 seconds and then back to 0; one press from the
		// start value gives 2.
		assertEquals(2, activity.timerSeconds);
		click(ViewIds.imageButtonShutter);
		waitFor(1000);
		// With a 2 s timer there is still no photo after the first wait, but there is one after
		// the countdown and the save have had time.
		assertNull(activity.lastPhotoPath);
		waitFor(2500);
		assertNotNull(activity.lastPhotoPath);
		for (int seconds : new int[] {5, 10, 0}) {
			click(ViewIds.imageButtonTimer);
			assertEquals(seconds, activity.timerSeconds);
		}
	}

	@Test
	public void flashCyclesOffOnAutoTorch() {
		for (String mode : new String[] {"on", "auto", "torch", "off"}) {
			click(ViewIds.imageButtonFlash);
			// Flash starts at off, and each press moves to the next mode and wraps around: on,
			// auto, torch, then off.
			assertEquals(mode, activity.camera.getParameters().getFlashMode());
		}
	}

	@Test
	public void focusCyclesAutoContinuousMacroTouch() {
		// Focus starts at auto. Each press moves one step and wraps back to auto after touch, with
		// a toast that names the new mode.
		String[] modes = {Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, "macro", "touch", "auto"};
		int[] toasts = {StringResources.continous_focus, StringResources.macro, StringResources.touch_focus, StringResources.auto_focus};
		for (int i = 0; i < modes.length; i++) {
			click(ViewIds.imageButtonFocus);
			assertEquals(modes[i], activity.focusMode);
			assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			if (i == 2) {
				// touch focus focuses at the centre and shows the focused area for a moment
				assertNotNull(activity.previewView.getFocusRect());
				// After 600 ms of looper time the focus rectangle has been cleared.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
				assertNull(activity.previewView.getFocusRect());
			}
		}
	}

	@Test
	public void exposureSeekBarAndVolumeKeysSetTheCompensationAndTheDialogClosesItself() {
		CameraSettings.premium = true;
		TimestampSettings.setVolumeKeyAdjustExposure(true);
		click(ViewIds.imageButtonExposure);
		SeekBar seekBar = activity.exposureSeekBar;
		// Progress 8 on this bar gives an exposure compensation of 2, which the dialog's label
		// shows as +1.0.
		assertEquals(12, seekBar.getMax());
		seekBar.setProgress(8);
		assertEquals(2, activity.camera.getParameters().getExposureCompensation());
		assertEquals("+1.0", ((TextView) activity.exposureDialog.findViewById(ViewIds.textViewExposure)).getText().toString());
		// A full volume-up press, down then up, raises the compensation by one step, from 2 to 3.
		activity.exposureDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		activity.exposureDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(3, activity.camera.getParameters().getExposureCompensation());
		// After 3500 ms of looper time with no input, the dialog has closed itself and the
		// activity has cleared exposureDialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertNull(activity.exposureDialog);

		// back closes the dialog and leaves the exposure
		click(ViewIds.imageButtonExposure);
		android.app.Dialog dialog = activity.exposureDialog;
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertEquals(3, activity.camera.getParameters().getExposureCompensation());
	}

	@Test
	public void whiteBalanceSceneAndColourEffectMenusApplyTheChosenItem() {
		int[] buttons = {ViewIds.imageButtonWhiteBalance, ViewIds.imageButtonSceneMode, ViewIds.imageButtonColorEffect};
		for (int button : buttons) {
			click(button);
			ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.listViewMenu);
			// Position 2 is the third item of each menu; for the shadow camera this is
			// fluorescent, landscape and negative.
			list.performItemClick(null, 2, 2);
		}
		Camera.Parameters params = activity.camera.getParameters();
		assertEquals("fluorescent", params.getWhiteBalance());
		assertEquals("landscape", params.getSceneMode());
		assertEquals("negative", params.getColorEffect());
	}

	@Test
	public void pictureSizeMenuSetsTheSizeOfThePhotos() {
		click(ViewIds.imageButtonPictureSize);
		ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.listViewMenu);
		// Position 3 of the size menu is 2048x1152 in the shadow camera's list of sizes.
		list.performItemClick(null, 3, 3);
		Camera.Size size = activity.camera.getParameters().getPictureSize();
		assertEquals(2048, size.width);
		assertEquals(1152, size.height);
	}

	@Test
	public void switchingCamerasKeepsEachCamerasSettings() {
		click(ViewIds.imageButtonReverse);
		// Reverse switches to camera id 1, and the flash press that follows changes that camera
		// only.
		assertEquals(1, activity.cameraId);
		click(ViewIds.imageButtonFlash);
		click(ViewIds.imageButtonReverse);
		assertEquals(0, activity.cameraId);
		// Back on camera 0 the flash is still off, so the front camera's on did not spread to it,
		// and switching again restores on.
		assertEquals("off", activity.camera.getParameters().getFlashMode());
		click(ViewIds.imageButtonReverse);
		assertEquals("on", activity.camera.getParameters().getFlashMode());
		// The back camera's parameters are stored under BACK_CAMERA_PARAMS.
		assertNotNull(PreferenceUtils.getString(activity, "BACK_CAMERA_PARAMS", null));
	}

	@Test
	public void silentShutterMutesTheSystemSoundUntilThePictureIsTaken() throws Exception {
		click(ViewIds.imageButtonMute);
		assertTrue(activity.silentMode);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// There is no idle after this click, so the system stream is already muted as the shutter
		// is pressed, before the picture exists.
		activity.findViewById(ViewIds.imageButtonShutter).performClick();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
		waitFor(2000);
		// Once the picture is saved, the stream is unmuted again.
		assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
		assertNotNull(activity.lastPhotoPath);
		click(ViewIds.imageButtonMute);
		assertFalse(activity.silentMode);
	}

	@Test
	public void gridButtonTogglesTheGrid() {
		// Each press flips the preview's grid flag.
		click(ViewIds.imageButtonGrid);
		assertTrue(activity.previewView.isDrawGrid());
		click(ViewIds.imageButtonGrid);
		assertFalse(activity.previewView.isDrawGrid());
	}
}
