/*
 * Orientation listener for the silent camera. Each sensor reading is dropped if it is unknown or
 * no camera is open. Otherwise it recomputes the static imageRotation from the camera's mounting
 * angle and facing, and shifts the reading for the display rotation. If the shifted angle is close
 * to a new right angle, every rotating button animates from buttonRotation to that angle and
 * buttonRotation is updated. Finally the static lastOrientation follows the shifted angle.
 */
package com.garretra.camera;

import android.view.Surface;
import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import com.garretra.middletier.utils.Logger;

/**
 * Keeps imageRotation in step with the device and turns the on-screen buttons toward the nearest
 * of 0, 90, 180 or 270 degrees.
 */
class SilentOrientationListener extends OrientationEventListener {
    final AASilentCameraActivity activity;

    /**
     * rate is passed to OrientationEventListener as the sensor delay.
     */
    SilentOrientationListener(AASilentCameraActivity activity, Context context, int rate) {
        super(context, rate);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        boolean orientationChanged = false;
        // newOrientation is used only when a branch below also sets orientationChanged.
        int newOrientation = 0;

        // ORIENTATION_UNKNOWN is reported when the device lies about flat; nothing is updated
        // then.
        if (orientation == ORIENTATION_UNKNOWN)
            return;

        // Readings are dropped while the camera is closed, for example between release and reopen
        // during a camera switch.
        if (activity.camera == null)
            return;

        // getCameraInfo fills info.orientation, the sensor's mounting angle, which the formulas
        // below add to or subtract from.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(activity.cameraId, info);
        int rotation = 0;
        // Round to the nearest multiple of 90 degrees
        int orient = (orientation + 45) / 90 * 90;
        // Example: orientation 100 rounds to 90, and 350 rounds to 360, which % 360 folds back. A
        // back camera with info.orientation 90 gets (90 + 90) % 360 = 180. A front camera with 270
        // gets (270 - 90 + 360) % 360 = 180, because it turns the opposite way.
        if (activity.cameraId == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orient + 360) % 360;
        } else { // back-facing camera
            rotation = (info.orientation + orient) % 360;
        }
        // Both formulas keep rotation within 0..359; imageRotation is static, so other code reads
        // it without a listener reference.
        if (AASilentCameraActivity.imageRotation != rotation)
            AASilentCameraActivity.imageRotation = rotation;

        // Calculate screen orientation
        int rotatedOrientation = -orientation;
        // rotatedOrientation is the negated sensor angle, shifted by 270 when displayRotation is
        // ROTATION_90. Example: orientation 30 gives -30, or 240 with displayRotation ROTATION_90.
        if (activity.displayRotation == Surface.ROTATION_90)
            rotatedOrientation = 270 - orientation;

        // buttonRotation holds the angle the buttons currently face. A target is chosen only when
        // rotatedOrientation is within rotationTolerance degrees of it and it differs from
        // buttonRotation.
        if (Math.abs(rotatedOrientation - 90) < activity.rotationTolerance
                && activity.buttonRotation != 90) {
            // The tolerance test is strict: with rotationTolerance 20, a value of 71 counts as
            // near 90, but 70 or 110 does not.
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonRotation + "to=90");

            activity.focusButton.startRotation(
                    activity.buttonRotation, 90,
                    activity.rotationDuration);

            newOrientation = 90;
            orientationChanged = true;
        } else if (Math.abs(rotatedOrientation) < activity.rotationTolerance
                && activity.buttonRotation != 0) {
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonRotation + "to=0");
            // Targets are tried in the order 90, 0, 180, 270, and only the first match is taken.
            // With a tolerance below 45 the windows cannot overlap.
            activity.focusButton.startRotation(
                    activity.buttonRotation, 0,
                    activity.rotationDuration);

            newOrientation = 0;
            orientationChanged = true;
        } else if (Math.abs(rotatedOrientation - 180) < activity.rotationTolerance
                && activity.buttonRotation != 180) {
            // The log text joins the old and new angles with no space, for example "from=0to=180".
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonRotation + "to=180");
            activity.focusButton.startRotation(
                    activity.buttonRotation, 180,
                    activity.rotationDuration);

            newOrientation = 180;
            orientationChanged = true;
        } else if (Math.abs(rotatedOrientation - 270) < activity.rotationTolerance
                && activity.buttonRotation != 270) {
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonRotation + "to=270");

            newOrientation = 270;
            orientationChanged = true;
        }

        // Every button rotates from buttonRotation to newOrientation. buttonRotation then takes the
        // new angle, so the same target does not trigger again.
        if (orientationChanged) {
            activity.focusButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.shutterButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.flashButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.switchCameraButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);

            activity.muteButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);

            activity.thumbnailButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);

            activity.settingsButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.timerButton.startRotation(activity.buttonRotation,
                    newOrientation, activity.rotationDuration);
            activity.colorEffectButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.sceneModeButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.whiteBalanceButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);

            activity.gridButton.startRotation(activity.buttonRotation,
                    newOrientation, activity.rotationDuration);
            activity.aboutButton.startRotation(activity.buttonRotation,
                    newOrientation, activity.rotationDuration);

            activity.refreshLocationButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.galleryButton.startRotation(activity.buttonRotation,
                    newOrientation, activity.rotationDuration);

            activity.pictureSizeButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);

            activity.exposureButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.burstGalleryButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);
            activity.burstShotsButton.startRotation(
                    activity.buttonRotation, newOrientation,
                    activity.rotationDuration);

            // buttonRotation is updated last, because every startRotation call above reads the old
            // value as its start angle.
            activity.buttonRotation = newOrientation;
        }

        // lastOrientation follows only changes of 5 degrees or more, e.g. 90 to 93 is ignored and
        // 90 to 95 is taken.
        int lastOriDiff = Math.abs(AASilentCameraActivity.lastOrientation
                - rotatedOrientation);
        // lastOrientation is static and tracks the display-adjusted angle, not the raw sensor
        // reading.
        if (lastOriDiff >= 5)
            AASilentCameraActivity.lastOrientation = rotatedOrientation;

    }
}
