/*
 * Moves the camera to the next focus mode on each accepted press of the focus button, skipping
 * modes the camera does not list. Auto goes to continuous, else macro, else touch. Macro goes to
 * touch, else continuous. Continuous goes to macro, else touch. Touch goes back to auto. A switch
 * updates activity.focusMode, the button icon and a toast, and most switches write the parameters
 * back through applyParameters. Entering touch creates a MotionDetector with the activity as
 * listener, and leaving touch stops it and detaches that listener.
 */
package com.garretra.camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.garretra.camera.stamp.MotionDetector;
import com.garretra.camera.ui.DrawView;
import com.garretra.res.DrawableResources;
import com.garretra.res.StringResources;

import java.util.List;

class FocusModeClickListener implements View.OnClickListener {
	final AASilentCameraActivity activity;

	FocusModeClickListener(AASilentCameraActivity activity) {
		this.activity = activity;
	}

	// Cycles through the focus modes supported by the camera
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Clicks are ignored while buttonsBusy is set.
		if (AASilentCameraActivity.buttonsBusy)
			return;
		// On every accepted press, any autofocus in progress is cancelled and the focus rectangle
		// is reset, even if the mode ends up unchanged.
		activity.camera.cancelAutoFocus();
		activity.previewView
				.setFocusRect(null, DrawView.STATE_FOCUSED);
		Camera.Parameters parameters = activity.getCameraParameters();
		// Each branch picks only a mode named in this list, so unsupported modes are skipped.
		List<String> focusModes = parameters.getSupportedFocusModes();

		// focusMode is compared with four known strings; a value matching none of them leaves the
		// mode as it is.
		if (activity.focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
			if (focusModes.contains(AASilentCameraActivity.continuousFocusMode)) {
				activity.focusMode = AASilentCameraActivity.continuousFocusMode;
				activity.focusButton
						.setImageResource(DrawableResources.focus_continuous_selector);
				parameters
						.setFocusMode(AASilentCameraActivity.continuousFocusMode);

				// Stored focus and metering areas are copied into the new parameters only once
				// they have been retrieved, so the areas carry over into the new mode.
				if (activity.focusAreasRetrieved) {
					parameters.setFocusAreas(activity.focusAreas);
				}
				if (activity.meteringAreasRetrieved) {
					parameters.setMeteringAreas(activity.meteringAreas);
				}

				activity.applyParameters(parameters);
				Toast.makeText(activity, StringResources.continous_focus,
						Toast.LENGTH_SHORT).show();
			}
			else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
				activity.focusMode = Camera.Parameters.FOCUS_MODE_MACRO;
				activity.focusButton
						.setImageResource(DrawableResources.focus_macro_selector);
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);

				if (activity.focusAreasRetrieved) {
					parameters.setFocusAreas(activity.focusAreas);
				}
				if (activity.meteringAreasRetrieved) {
					parameters.setMeteringAreas(activity.meteringAreas);
				}

				activity.applyParameters(parameters);
				Toast.makeText(activity, StringResources.macro,
						Toast.LENGTH_SHORT).show();
			} else {
				// Touch is the last choice from auto, so it is reached when neither continuous nor
				// macro is supported. This path does not rewrite the camera parameters; it only
				// calls focusAtCenter.
				activity.focusMode = AASilentCameraActivity.touchFocusMode;
				activity.focusButton
						.setImageResource(DrawableResources.focus_touch_selector);
				activity.focusAtCenter();
				Toast.makeText(activity, StringResources.touch_focus,
						Toast.LENGTH_SHORT).show();
				activity.touchFocusHelper = new MotionDetector(activity,
						activity.motionThreshold);
				activity.touchFocusHelper.setListener(activity);

			}

		} else if (activity.focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {

			// From macro, touch comes before continuous, and the camera runs touch as
			// FOCUS_MODE_AUTO; if neither is supported, the press only cancels focus.
			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				activity.focusMode = AASilentCameraActivity.touchFocusMode;
				activity.focusButton
						.setImageResource(DrawableResources.focus_touch_selector);
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				activity.applyParameters(parameters);
				activity.focusAtCenter();
				Toast.makeText(activity, StringResources.touch_focus,
						Toast.LENGTH_SHORT).show();
				// The detector created here reports motion to the activity until the button leaves
				// touch mode, where it is stopped.
				activity.touchFocusHelper = new MotionDetector(activity,
						activity.motionThreshold);
				activity.touchFocusHelper.setListener(activity);
			} else if (focusModes
					.contains(AASilentCameraActivity.continuousFocusMode)) {
				activity.focusMode = AASilentCameraActivity.continuousFocusMode;
				activity.focusButton
						.setImageResource(DrawableResources.focus_continuous_selector);
				parameters
						.setFocusMode(AASilentCameraActivity.continuousFocusMode);

				if (activity.focusAreasRetrieved) {
					parameters.setFocusAreas(activity.focusAreas);
				}
				if (activity.meteringAreasRetrieved) {
					parameters.setMeteringAreas(activity.meteringAreas);
				}

				activity.applyParameters(parameters);
				Toast.makeText(activity, StringResources.continous_focus,
						Toast.LENGTH_SHORT).show();
			}
		} else if (activity.focusMode
				.equals(AASilentCameraActivity.continuousFocusMode)) {

			// From continuous, macro comes first and then touch; with neither supported, the mode
			// stays continuous.
			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
				activity.focusMode = Camera.Parameters.FOCUS_MODE_MACRO;
				activity.focusButton
						.setImageResource(DrawableResources.focus_macro_selector);
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);

				if (activity.focusAreasRetrieved) {
					parameters.setFocusAreas(activity.focusAreas);
				}
				if (activity.meteringAreasRetrieved) {
					parameters.setMeteringAreas(activity.meteringAreas);
				}
				activity.applyParameters(parameters);
				Toast.makeText(activity, StringResources.macro,
						Toast.LENGTH_SHORT).show();
			} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				activity.focusMode = AASilentCameraActivity.touchFocusMode;
				activity.focusButton
						.setImageResource(DrawableResources.focus_touch_selector);
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				activity.applyParameters(parameters);
				activity.focusAtCenter();
				Toast.makeText(activity, StringResources.touch_focus,
						Toast.LENGTH_SHORT).show();
				activity.touchFocusHelper = new MotionDetector(activity,
						activity.motionThreshold);
				activity.touchFocusHelper.setListener(activity);
			}

		} else if (activity.focusMode
				.equals(AASilentCameraActivity.touchFocusMode)) {
			// Leaving touch sets focusMode to auto without calling setFocusMode, so the camera
			// keeps the mode the parameters already hold; on the touch paths from macro and
			// continuous, that is FOCUS_MODE_AUTO.
			activity.focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
			activity.focusButton
					.setImageResource(DrawableResources.focus_auto_selector);

			if (activity.focusAreasRetrieved) {
				parameters.setFocusAreas(activity.focusAreas);
			}
			if (activity.meteringAreasRetrieved) {
				parameters.setMeteringAreas(activity.meteringAreas);
			}

			activity.applyParameters(parameters);
			Toast.makeText(activity, StringResources.auto_focus,
					Toast.LENGTH_SHORT).show();

			// Stopping and detaching the detector means motion no longer reaches the activity once
			// auto focus is selected.
			if (activity.touchFocusHelper != null) {
				activity.touchFocusHelper.stop();
				activity.touchFocusHelper.setListener(null);
			}

		}

	}
};
