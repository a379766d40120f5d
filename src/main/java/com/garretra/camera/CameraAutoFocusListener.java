/*
 * Turns an autofocus result into a single capture, using the owner's shared shutterLocked flag,
 * camera and callbacks.
 */
package com.garretra.camera;

import android.hardware.Camera;

class CameraAutoFocusListener implements Camera.AutoFocusCallback{

    final TimestampCameraActivity owner;

    CameraAutoFocusListener(TimestampCameraActivity owner){
        this.owner = owner;
    }
    
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The first callback sets the lock and captures; while shutterLocked stays true, later
        // callbacks do nothing.
        if(!owner.shutterLocked){
            owner.shutterLocked = true;
            TimestampCameraActivity.setShutterBusy(false);
            owner.postCaptureBorder(true);
            // The beep sounds only on a successful focus, but the photo is taken either way.
            if (success)
                TimestampCameraActivity.focusBeep.start();
            owner.applyRotation();
            owner.camera.takePicture(owner.shutterCallback, null, owner.pictureCallback);
        }
    }
}
