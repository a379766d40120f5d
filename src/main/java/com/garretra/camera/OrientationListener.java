/*
 * Turns raw device orientation readings into two results: the rotation to record on photos, kept
 * in the activity's static photoRotation, and a quarter-turn angle for the on-screen buttons. All
 * buttons are animated together when the device enters a new quarter, and a damped deviceAngle is
 * also kept. Readings are ignored while the orientation is unknown or no camera is open.
 */
package com.garretra.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

	final TimestampCameraActivity activity;
	
	OrientationListener(TimestampCameraActivity activity, Context context, int rate) {
		super(context, rate);
		this.activity = activity;
	}
	
	@Override
	public void onOrientationChanged(int orientation) {
		if (orientation != OrientationListener.ORIENTATION_UNKNOWN) {
			
			if (activity.camera != null) {
				// The current camera's sensor mounting angle is read on every reading so it can be
				// combined with the device angle.
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(activity.cameraId, info);
				// Adding 45 before the integer division rounds to the nearest multiple of 90. For
				// example, 130 gives 175 / 90 = 1, so 90, and 320 gives 365 / 90 = 4, so 360.
				int roundedOrientation = ((orientation + 45) / 90) * 90;
				int rotation = 0;
				if (activity.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// The front path subtracts the rounded angle and the back path adds it, both
					// kept within 0 to 359. For example, with a sensor angle of 270 and a rounded
					// angle of 90, front gives (270 - 90 + 360) % 360 = 180 and back gives (270 +
					// 90) % 360 = 0.
					rotation = (info.orientation - roundedOrientation + 360) % 360;
				} else {
					rotation = (info.orientation + roundedOrientation) % 360;
				}
				// set the rotation on the photo

				if (TimestampCameraActivity.photoRotation != rotation) {
					// photoRotation is static on the activity and is written only when the value
					// changes.
					TimestampCameraActivity.photoRotation = rotation;
				}
				
				// degrees is the reading mapped to the screen frame: in portrait it is 270 minus
				// the reading, so a reading of 180 gives 90; otherwise it is the reading negated.
				int degrees = orientation;
				if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {
					degrees = 270 - orientation;
				} else {
					degrees = 0 - orientation;
				}
				// Rotate the on-screen buttons when the device turns into a new quarter
				int newRotation = 0;
				boolean changed = false;
				// rotationTolerance is in degrees. The first quarter within it
				// wins, and a quarter equal to buttonRotation is skipped, so holding the device still
				// animates nothing.
				if (Math.abs(degrees - 90) < activity.rotationTolerance && activity.buttonRotation != 90) {
					activity.focusButton.startRotation(activity.buttonRotation, 90, activity.rotationDuration);
					changed = true;
					newRotation = 90;
				} else if (Math.abs(degrees) < activity.rotationTolerance && activity.buttonRotation != 0) {
					activity.focusButton.startRotation(activity.buttonRotation, 0, activity.rotationDuration);
					changed = true;
					newRotation = 0;
				} else if (Math.abs(degrees - 180) < activity.rotationTolerance && activity.buttonRotation != 180) {
					activity.focusButton.startRotation(activity.buttonRotation, 180, activity.rotationDuration);
					changed = true;
					newRotation = 180;
				} else if (Math.abs(degrees - 270) < activity.rotationTolerance && activity.buttonRotation != 270) {
					changed = true;
					newRotation = 270;
				}
				
				if (changed) {
					// Every button starts from the same old buttonRotation and ends at
					// newRotation, so they all turn in step.
					activity.focusButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.shutterButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.flashButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.reverseButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.muteButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.thumbnailButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.settingsButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.timerButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.colorEffectButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.sceneModeButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.whiteBalanceButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.gridButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.aboutButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.gpsButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.refreshLocationButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.galleryButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.pictureSizeButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.exposureButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					activity.editSettingsButton.startRotation(activity.buttonRotation, newRotation, activity.rotationDuration);
					// Updated only after every button has been animated, since each call uses the
					// old buttonRotation as its start angle.
					activity.buttonRotation = newRotation;
				}
				// deviceAngle follows degrees only after a move of 5 or more. For example, 200 to
				// 203 keeps 200.
				if (Math.abs(TimestampCameraActivity.deviceAngle - degrees) >= 5) {
					TimestampCameraActivity.deviceAngle = degrees;
				}
			}
		}
	}
}
