/*
 * Handles the burst button of AASilentCameraActivity. Outside burst mode a click only opens the
 * burst settings dialog; inside it the click turns burst and continuous video off, restores the
 * non-burst button icon, and rebuilds the camera parameters from the activity's saved focusAreas,
 * meteringAreas and focusMode. Each focus branch updates the focus button icon and writes the
 * parameters back with setCameraParameters, so the parameter object must come from
 * getCameraParameters first. Finally the focus button is shown or hidden from the focus modes the
 * parameters report.
 */
package com.garretra.camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Build;
import android.view.View;

import com.garretra.res.DrawableResources;

import java.util.List;

// Burst mode button click: opens the burst settings, or leaves burst mode and restores the focus mode
class BurstModeClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    BurstModeClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // buttonsBusy is a static flag shared by all of the activity's buttons; while it is set
        // the click does nothing, not even leaving burst mode.
        if (AASilentCameraActivity.buttonsBusy) return;
        // Outside burst mode this only opens the burst settings. The else branch leaves burst mode
        // and reapplies the stored focusMode.
        if (!activity.burstMode) {
            activity.showBurstSettingsDialog();
        } else {
            activity.burstMode = false;
            activity.continuousVideoEnabled = false;
            activity.burstShotsButton.setImageResource(DrawableResources.burst_shot_selector);
            // Read once and reused by every branch below, including the supported-mode check at
            // the end.
            Camera.Parameters parameters = activity.getCameraParameters();

            // Focus and metering areas exist only from API 14.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Restore the saved focus and metering areas
                parameters.setFocusAreas(activity.focusAreas);
                parameters.setMeteringAreas(activity.meteringAreas);
            }

            // focusMode is compared with equals, so it must be non-null. setCameraParameters runs
            // only in the four branches, so with any other value the areas set above are not
            // applied either.
            if (activity.focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                activity.focusButton.setImageResource(DrawableResources.focus_auto_selector);

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                activity.setCameraParameters(parameters);

            } else if (activity.focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                activity.focusButton.setImageResource(DrawableResources.focus_macro_selector);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                activity.setCameraParameters(parameters);

            } else if (activity.focusMode.equals(AASilentCameraActivity.continuousFocusMode)) {
                activity.focusButton
                        .setImageResource(DrawableResources.focus_continuous_selector);
                parameters.setFocusMode(AASilentCameraActivity.continuousFocusMode);
                activity.setCameraParameters(parameters);

            } else if (activity.focusMode.equals(AASilentCameraActivity.touchFocusMode)) {
                // Touch focus has no camera mode of its own. The camera runs FOCUS_MODE_AUTO, and
                // an initial focus is taken at the center.
                activity.focusButton.setImageResource(DrawableResources.focus_touch_selector);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                activity.setCameraParameters(parameters);

                // Runs after setCameraParameters, so the centre focus is taken with
                // FOCUS_MODE_AUTO in effect.
                activity.focusAtCenter();
            }

            // The focus button is shown only when at least two of macro, auto and continuous are
            // supported. With a null list its visibility is left as it is.
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                // Example: a camera reporting auto and continuous but not macro counts 2 and shows
                // the button; one reporting only auto counts 1 and hides it.
                int count = 0;
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO))
                    count++;
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
                    count++;
                if (focusModes.contains(AASilentCameraActivity.continuousFocusMode))
                    count++;

                if (count >= 2)
                    activity.focusButton.setVisibility(View.VISIBLE);
                else
                    activity.focusButton.setVisibility(View.GONE);
            }
        }
    }
}
