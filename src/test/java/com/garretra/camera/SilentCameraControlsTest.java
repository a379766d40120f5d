/*
 * Covers the silent camera's on-screen controls under the same shadows. It checks the flash and
 * focus cycles, tap-to-focus and pinch zoom through built touch events, the exposure dialog, the
 * three option menus, the preview size menu, camera switching, mute and grid, and button rotation.
 * Each test starts a fresh activity and reads the outcome from Camera.Parameters or the activity's
 * fields.
 */
package com.garretra.camera;

import static com.garretra.camera.SilentCameraTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.utils.PreferenceUtils;
import com.garretra.stubs.JpegCameraShadow;
import com.garretra.stubs.JpegYuvImageShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegCameraShadow.class, JpegYuvImageShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SilentCameraControlsTest {

	@Test
	public void flashCyclesOffOnTorch() {
		AASilentCameraActivity activity = start();
		// From its starting mode, each press moves on in this order: on, then torch, then back to
		// off.
		for (String mode : new String[] { "on", "torch", "off" }) {
			activity.flashButton.performClick();
			assertEquals(mode, activity.camera.getParameters().getFlashMode());
		}
	}

	// Builds an event with one pointer per x,y pair, with pointer ids 0, 1, and so on; four floats
	// give a two-pointer event.
	private static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down and event times of 0, no meta or button state, a precision of 1 on both axes, and
		// zero device, edge flags, source and flags.
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void focusCyclesThroughItsModesWithTapToFocusAndPinchZoom() {
		AASilentCameraActivity activity = start();
		// The order that focus presses step through; touch is the mode where a tap on the preview
		// sets the focus.
		String[] modes = { "continuous-picture", "macro", "touch", "auto" };
		for (String mode : modes) {
			activity.focusButton.performClick();
			assertEquals(mode, activity.focusMode);
			if (mode.equals("touch")) {
				idle(0);
				// a tap focuses on the area around it
				activity.previewView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400, 240));
				activity.previewView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400, 240));
				// The tap asks the camera to autofocus on exactly one focus area.
				assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
				assertEquals(1, activity.camera.getParameters().getFocusAreas().size());
				idle(0);
			}
		}
		// The last mode in the cycle reaches the camera parameters, not only the activity's field.
		assertEquals("auto", activity.camera.getParameters().getFocusMode());

		// two fingers moving apart zoom in
		activity.previewView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 240));
		// The pointer index 1 is shifted into the action's index bits, so the second finger goes
		// down 100 px from the first.
		activity.previewView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 300, 240, 400, 240));
		// Both fingers move 20 px outward, so the gap grows from 100 to 140 and zoom rises by one
		// step from 0 to 1.
		activity.previewView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 280, 240, 420, 240));
		assertEquals(1, activity.camera.getParameters().getZoom());
	}

	@Test
	public void exposureDialogFollowsSeekBarAndVolumeKeysAndClosesItself() {
		AASilentCameraActivity activity = start();
		// Set before the dialog opens so that the volume keys change exposure while it is shown.
		SilentSettings.setVolumeKeyAdjustExposure(true);
		activity.exposureButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// the camera offers -6..6 in steps of 0.5
		activity.exposureSeekBar.setProgress(8);
		// Progress 8 from a minimum of -6 gives index 2, and 2 × 0.5 gives the label +1.0.
		assertEquals(2, activity.camera.getParameters().getExposureCompensation());
		assertEquals("+1.0", ((android.widget.TextView) dialog.findViewById(
				com.garretra.res.ViewIds.textViewExposure)).getText().toString());
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		// One volume-up press adds one step, from 2 to 3.
		assertEquals(3, activity.camera.getParameters().getExposureCompensation());
		// After 3.1 s with no input the dialog closes itself and the activity drops its reference
		// to it.
		idle(3100);
		assertFalse(dialog.isShowing());
		assertNull(activity.exposureDialog);

		// back closes the dialog and leaves the exposure
		activity.exposureButton.performClick();
		idle(0);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		// Closing with Back keeps the last exposure of 3 rather than undoing it.
		assertEquals(3, activity.camera.getParameters().getExposureCompensation());
	}

	@Test
	public void whiteBalanceSceneAndColorEffectMenusApplyTheChosenEntry() {
		AASilentCameraActivity activity = start();
		View[] buttons = { activity.whiteBalanceButton, activity.sceneModeButton, activity.colorEffectButton };
		for (View button : buttons) {
			button.performClick();
			// Entry 1 of each list is picked; the expected values follow below.
			activity.menuListView.performItemClick(null, 1, 1);
		}
		Camera.Parameters now = activity.camera.getParameters();
		assertEquals("incandescent", now.getWhiteBalance());
		assertEquals("portrait", now.getSceneMode());
		assertEquals("mono", now.getColorEffect());
	}

	@Test
	public void resolutionMenuSetsThePreviewSizeAndPadsThePreview() {
		AASilentCameraActivity activity = start();
		activity.pictureSizeButton.performClick();
		// largest first: 640x480, 320x240
		assertEquals(2, activity.menuListView.getAdapter().getCount());
		// Position 1 is the smaller size, 320x240.
		activity.menuListView.performItemClick(null, 1, 1);
		assertEquals(320, activity.camera.getParameters().getPreviewSize().width);
		// 4:3 on an 800x480 screen: 160 px of padding
		assertEquals(View.VISIBLE, activity.widthAdjustLayout.getVisibility());
		// 800 minus 160 of padding leaves 640, the width a 4:3 preview needs at 480 px high.
		assertEquals(640, activity.viewWidth);
	}

	@Test
	public void switchCameraKeepsTheSettingsOfEachCamera() {
		AASilentCameraActivity activity = start();
		// The timer is set to 2 s before the switch to show that it survives it.
		activity.timerButton.performClick();
		Camera back = activity.camera;
		activity.switchCameraButton.performClick();
		assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, activity.cameraId);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// The back camera is released, and the newly opened one is previewing.
		assertTrue(shadowOf(back).isReleased());
		assertTrue(shadowOf(activity.camera).isPreviewing());
		assertEquals(2, activity.timerSeconds);
		// Switching away stores the back camera's settings in preferences under
		// BACK_CAMERA_PARAMS.
		assertNotNull(PreferenceUtils.getString(activity, "BACK_CAMERA_PARAMS", null));
		activity.switchCameraButton.performClick();
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, activity.cameraId);
	}

	@Test
	public void muteAsksBeforeTheSoundComesOnAndGridToggles() {
		AASilentCameraActivity activity = start();
		assertTrue(SilentSettings.isMute());
		activity.muteButton.performClick();
		// Turning the sound on asks first; confirming the dialog is what clears mute.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(SilentSettings.isMute());
		// Muting again needs no confirmation; one click sets it straight back.
		activity.muteButton.performClick();
		assertTrue(SilentSettings.isMute());

		activity.gridButton.performClick();
		assertTrue(activity.previewView.isDrawGrid());
	}

	@Test
	public void buttonsTurnWithTheDevice() {
		AASilentCameraActivity activity = start();
		activity.displayRotation = 1;
		// held upright: the landscape screen is turned by 270 degrees
		activity.orientationListener.onOrientationChanged(0);
		assertEquals(270, activity.buttonRotation);
		// Lets the button rotation finish before the angles are read.
		idle(500);
		// the shorter way round: -90
		assertEquals(-90f, activity.shutterButton.getDegree(), 0.5f);
		assertEquals(-90f, activity.burstShotsButton.getDegree(), 0.5f);
	}
}
