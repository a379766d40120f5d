package com.garretra.camera;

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

    SilentOrientationListener(AASilentCameraActivity activity, Context context, int rate) {
        super(context, rate);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        boolean orientationChanged = false;
        int newOrientation = 0;

        // ORIENTATION_UNKNOWN is reported when the device lies about flat; nothing is updated
        // then.
        if (orientation == ORIENTATION_UNKNOWN)
            return;

        if (activity.camera == null)
            return;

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
        if (AASilentCameraActivity.imageRotation != rotation)
            AASilentCameraActivity.imageRotation = rotation;

        // Calculate screen orientation
        int rotatedOrientation = -orientation;
        // rotatedOrientation is the negated sensor angle, shifted by 270 when displayRotation is
        // 1. Example: orientation 30 gives -30, or 240 with displayRotation 1.
        if (activity.displayRotation == 1)
            rotatedOrientation = 270 - orientation;

        // buttonAngle holds the angle the buttons currently face. A target is chosen only when
        // rotatedOrientation is within angleTolerance degrees of it and it differs from
        // buttonAngle.
        if (Math.abs(rotatedOrientation - 90) < activity.angleTolerance
                && activity.buttonAngle != 90) {
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonAngle + "to=90");

            activity.focusButton.startRotation(
                    activity.buttonAngle, 90,
                    activity.rotationMs);

            newOrientation = 90;
            orientationChanged = true;
        } else if (Math.abs(rotatedOrientation) < activity.angleTolerance
                && activity.buttonAngle != 0) {
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonAngle + "to=0");
            activity.focusButton.startRotation(
                    activity.buttonAngle, 0,
                    activity.rotationMs);

            newOrientation = 0;
            orientationChanged = true;
        } else if (Math.abs(rotatedOrientation - 180) < activity.angleTolerance
                && activity.buttonAngle != 180) {
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonAngle + "to=180");
            activity.focusButton.startRotation(
                    activity.buttonAngle, 180,
                    activity.rotationMs);

            newOrientation = 180;
            orientationChanged = true;
        } else if (Math.abs(rotatedOrientation - 270) < activity.angleTolerance
                && activity.buttonAngle != 270) {
            Logger.log("AASilentCameraActivity", "from=" + activity.buttonAngle + "to=270");

            newOrientation = 270;
            orientationChanged = true;
        }

        // Every button rotates from buttonAngle to newOrientation. buttonAngle then takes the new
        // angle, so the same target does not trigger again.
        if (orientationChanged) {
            activity.focusButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.shutterButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.flashButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.switchCameraButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);

            activity.muteButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);

            activity.thumbnailButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);

            activity.settingsButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.timerButton.startRotation(activity.buttonAngle,
                    newOrientation, activity.rotationMs);
            activity.colorEffectButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.sceneModeButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.whiteBalanceButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);

            activity.gridButton.startRotation(activity.buttonAngle,
                    newOrientation, activity.rotationMs);
            activity.aboutButton.startRotation(activity.buttonAngle,
                    newOrientation, activity.rotationMs);

            activity.refreshLocationButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.galleryButton.startRotation(activity.buttonAngle,
                    newOrientation, activity.rotationMs);

            activity.pictureSizeButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);

            activity.exposureButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.burstGalleryButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);
            activity.burstShotsButton.startRotation(
                    activity.buttonAngle, newOrientation,
                    activity.rotationMs);

            activity.buttonAngle = newOrientation;
        }

        // lastOrientation follows only changes of 5 degrees or more, e.g. 90 to 93 is ignored and
        // 90 to 95 is taken.
        int lastOriDiff = Math.abs(AASilentCameraActivity.lastOrientation
                - rotatedOrientation);
        if (lastOriDiff >= 5)
            AASilentCameraActivity.lastOrientation = rotatedOrientation;

    }
}
