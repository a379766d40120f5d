/*
 * Steps the camera through focus modes on each enabled click. It keeps three things in step: the
 * activity's focusMode string, the focus button's icon, and the Camera.Parameters it pushes back
 * through applyCameraParameters. Each click cancels any running autofocus, reads the parameters,
 * picks the next supported mode after the current one and shows a toast naming it. Entering touch
 * mode creates a MotionDetector wired to the activity, and leaving touch mode stops that detector.
 * Modes the device does not list are skipped, so the cycle is shorter on cameras with fewer modes.
 */
package com.garretra.camera;

import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.garretra.camera.stamp.MotionDetector;
import com.garretra.camera.ui.DrawView;
import com.garretra.res.DrawableResources;
import com.garretra.res.StringResources;

import java.util.List;

/**
 * Cycles the focus button through the modes the camera reports as supported: auto, continuous,
 * macro, then touch, and back to auto.
 */
class TimestampFocusModeClickListener implements View.OnClickListener {
    /**
     * The activity whose camera, focus state, focus button and motion detector this listener reads
     * and replaces. All mutable state lives there, none here.
     */
    final TimestampCameraActivity activity;

    TimestampFocusModeClickListener(TimestampCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // menuDisabled is static, so one flag blocks this button for every TimestampCameraActivity
        // instance. A blocked click does not even cancel autofocus.
        if (!TimestampCameraActivity.menuDisabled) {
            // Any autofocus still in progress is cancelled and the focus rectangle is reset before
            // the mode changes.
            activity.camera.cancelAutoFocus();
            // Both resets run before the mode is examined. Even a click that changes nothing still
            // cancels focus and clears the rectangle, for example one from a mode with no listed
            // successor or from an unrecognised focusMode string.
            activity.previewView.setFocusRect(null, DrawView.STATE_FOCUSED);

            // Fetched once per click and edited in place. Only the branches that call
            // applyCameraParameters push it back to the camera.
            Camera.Parameters settings = activity.getCameraParameters();

            // setFocusMode is only ever given a mode found in this list. Example: with auto,
            // continuous and macro listed, clicks go auto, continuous, macro, touch, auto. With
            // only auto listed, they go auto, touch, auto.
            List<String> supportedFocusModes = settings.getSupportedFocusModes();

            // From auto the next mode is continuous, then macro if continuous is missing. Touch is
            // the fallback when neither is supported.
            if (activity.focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                if (supportedFocusModes.contains(TimestampCameraActivity.focusModeContinuous)) {
                    activity.focusMode = TimestampCameraActivity.focusModeContinuous;
                    activity.focusButton.setImageResource(DrawableResources.focus_continuous_selector);
                    settings.setFocusMode(TimestampCameraActivity.focusModeContinuous);
                    // Focus and metering areas are reapplied only after they have been read.
                    // Otherwise the parameters keep what the camera already has.
                    if (activity.focusAreasRead) {
                        settings.setFocusAreas(activity.focusAreas);
                    }
                    if (activity.meteringAreasRead) {
                        settings.setMeteringAreas(activity.meteringAreas);
                    }
                    // Called after the mode and areas are set, so a single applyCameraParameters
                    // call carries all the changes.
                    activity.applyCameraParameters(settings);
                    Toast.makeText(activity, StringResources.continous_focus, Toast.LENGTH_SHORT).show();
                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    activity.focusMode = Camera.Parameters.FOCUS_MODE_MACRO;
                    activity.focusButton.setImageResource(DrawableResources.focus_macro_selector);
                    settings.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    if (activity.focusAreasRead) {
                        settings.setFocusAreas(activity.focusAreas);
                    }
                    if (activity.meteringAreasRead) {
                        settings.setMeteringAreas(activity.meteringAreas);
                    }
                    activity.applyCameraParameters(settings);
                    Toast.makeText(activity, StringResources.macro, Toast.LENGTH_SHORT).show();
                } else {
                    // Touch mode leaves the camera in auto, so no setFocusMode call is needed. It
                    // focuses at the centre and starts a MotionDetector that reports to the
                    // activity.
                    activity.focusMode = TimestampCameraActivity.focusModeTouch;
                    activity.focusButton.setImageResource(DrawableResources.focus_touch_selector);
                    // In this branch only focusAtCenter runs, and the parameters fetched above are
                    // never applied.
                    activity.focusAtCenter();
                    Toast.makeText(activity, StringResources.touch_focus, Toast.LENGTH_SHORT).show();
                    // The constructor receives motionThreshold as it stands on entering touch
                    // mode.
                    activity.motionDetector = new MotionDetector(activity, activity.motionThreshold);
                    // The activity is the listener, so motion events reach it until the
                    // touch-to-auto branch clears the listener.
                    activity.motionDetector.setListener(activity);
                }
            } else if (activity.focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                // From macro, touch comes next only when auto is listed, because touch runs the
                // camera in auto. Otherwise continuous is tried.
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    activity.focusMode = TimestampCameraActivity.focusModeTouch;
                    activity.focusButton.setImageResource(DrawableResources.focus_touch_selector);
                    // Touch mode is driven by FOCUS_MODE_AUTO on the camera. Parameters are
                    // applied before focusAtCenter so the centre focus runs in auto.
                    settings.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    activity.applyCameraParameters(settings);
                    activity.focusAtCenter();
                    Toast.makeText(activity, StringResources.touch_focus, Toast.LENGTH_SHORT).show();
                    // Each entry into touch mode replaces motionDetector with a new detector.
                    activity.motionDetector = new MotionDetector(activity, activity.motionThreshold);
                    activity.motionDetector.setListener(activity);
                } else if (supportedFocusModes.contains(TimestampCameraActivity.focusModeContinuous)) {
                    // If neither auto nor continuous is listed, the click leaves focusMode at
                    // macro and applies nothing.
                    activity.focusMode = TimestampCameraActivity.focusModeContinuous;
                    activity.focusButton.setImageResource(DrawableResources.focus_continuous_selector);
                    settings.setFocusMode(TimestampCameraActivity.focusModeContinuous);
                    if (activity.focusAreasRead) {
                        settings.setFocusAreas(activity.focusAreas);
                    }
                    if (activity.meteringAreasRead) {
                        settings.setMeteringAreas(activity.meteringAreas);
                    }
                    activity.applyCameraParameters(settings);
                    Toast.makeText(activity, StringResources.continous_focus, Toast.LENGTH_SHORT).show();
                }
            } else if (activity.focusMode.equals(TimestampCameraActivity.focusModeContinuous)) {
                // From continuous, macro comes next, then touch when macro is missing. With
                // neither listed, the click changes nothing.
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    activity.focusMode = Camera.Parameters.FOCUS_MODE_MACRO;
                    activity.focusButton.setImageResource(DrawableResources.focus_macro_selector);
                    settings.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    if (activity.focusAreasRead) {
                        settings.setFocusAreas(activity.focusAreas);
                    }
                    if (activity.meteringAreasRead) {
                        settings.setMeteringAreas(activity.meteringAreas);
                    }
                    activity.applyCameraParameters(settings);
                    Toast.makeText(activity, StringResources.macro, Toast.LENGTH_SHORT).show();
                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    activity.focusMode = TimestampCameraActivity.focusModeTouch;
                    activity.focusButton.setImageResource(DrawableResources.focus_touch_selector);
                    settings.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    activity.applyCameraParameters(settings);
                    activity.focusAtCenter();
                    Toast.makeText(activity, StringResources.touch_focus, Toast.LENGTH_SHORT).show();
                    activity.motionDetector = new MotionDetector(activity, activity.motionThreshold);
                    activity.motionDetector.setListener(activity);
                }
            } else if (activity.focusMode.equals(TimestampCameraActivity.focusModeTouch)) {
                // No setFocusMode call is needed here, because every path into touch already left
                // the camera in auto. Only the areas are reapplied.
                activity.focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                activity.focusButton.setImageResource(DrawableResources.focus_auto_selector);
                if (activity.focusAreasRead) {
                    settings.setFocusAreas(activity.focusAreas);
                }
                if (activity.meteringAreasRead) {
                    settings.setMeteringAreas(activity.meteringAreas);
                }
                activity.applyCameraParameters(settings);
                Toast.makeText(activity, StringResources.auto_focus, Toast.LENGTH_SHORT).show();
                // Stops the detector created on entering touch mode and detaches the activity. The
                // null check covers the case where touch mode never created one.
                if (activity.motionDetector != null) {
                    activity.motionDetector.stop();
                    activity.motionDetector.setListener(null);
                }
            }
        }
    }
}
