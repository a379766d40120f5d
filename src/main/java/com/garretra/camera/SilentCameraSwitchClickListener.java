/*
 * Switches the silent camera between back and front facing. A click saves the current parameters,
 * timer and focus mode to preferences, then stops the preview and any burst processor and releases
 * the camera. It then flips cameraId and has the activity open and configure the other camera, set
 * its display, lay out the preview and start it. The click is ignored while the static buttonsBusy
 * flag is set.
 */
package com.garretra.camera;

import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.garretra.middletier.utils.PreferenceUtils;

import java.io.IOException;

// Switch camera button click
class SilentCameraSwitchClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    SilentCameraSwitchClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AASilentCameraActivity.buttonsBusy) return;
        // Buttons stay disabled from here until the switch completes at the end.
        AASilentCameraActivity.enablePreviewButtons(false);

        // The current settings are saved under the key for this facing (BACK_CAMERA_PARAMS or
        // FRONT_CAMERA_PARAMS), together with the timer and focus mode, before the camera is
        // released.
        Camera.Parameters params = activity.getCameraParameters();
        // flatten turns every parameter into one string that Camera.Parameters.unflatten can
        // restore later.
        String cameraParams = params.flatten();
        if (activity.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            PreferenceUtils.putString(activity,
                    "BACK_CAMERA_PARAMS",
                    cameraParams);
        } else {
            PreferenceUtils.putString(activity,
                    "FRONT_CAMERA_PARAMS",
                    cameraParams);
        }
        // The timer is stored as text: for example, 5 seconds is saved as "5".
        PreferenceUtils.putString(activity,
                "TIMER", activity.timerSeconds
                        + "");
        PreferenceUtils.putString(activity,
                "FOCUS_MODE", activity.focusMode);

        // Stop preview and release the camera
        if (activity.isPreviewing) {
            // The preview callback is cleared before stopPreview, so no frame is delivered to a
            // camera that is shutting down.
            activity.camera.setPreviewCallback(null);
            activity.camera.stopPreview();
        }

        // quit is called and the reference dropped, so a later switch sees null and skips this
        // step.
        if (activity.burstProcessor != null) {
            activity.burstProcessor.quit();
            activity.burstProcessor = null;
        }

        // The field is nulled after release. initCameraParameters must leave a camera in it,
        // because the following lines call it directly.
        activity.camera.release();
        activity.camera = null;

        // isPreviewing is cleared to match the stopped preview before the other camera is opened.
        activity.isPreviewing = false;
        // The facing toggles: back becomes front, and any other id becomes back.
        // quitBurstProcessor runs in both branches.
        if (activity.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            activity.cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            activity.quitBurstProcessor();

        } else {
            activity.cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            activity.quitBurstProcessor();
        }

        activity.initCameraParameters();

        // A failed preview display only shows a toast; the layout update and preview start still
        // run.
        try {
            activity.camera.setPreviewDisplay(activity.surfaceHolder);
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }

        // The layout update and preview start come after setPreviewDisplay, so the new camera
        // already has its display surface.
        activity.updatePreviewLayout();

        activity.startPreviewIfReady();

        AASilentCameraActivity.enablePreviewButtons(true);
    }
}
