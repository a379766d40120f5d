/*
 * Cycles the flash through off, on and torch on each button click, skipping any mode the camera
 * does not list as supported, and shows the chosen mode in the flash button's icon.
 */
package com.garretra.camera;

import android.hardware.Camera;
import android.view.View;

import com.garretra.res.DrawableResources;

import java.util.List;

// Flash button click
class FlashModeClickListener implements View.OnClickListener {
    final AASilentCameraActivity activity;

    FlashModeClickListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks while buttonsBusy is set leave the flash mode and the icon untouched.
        if (AASilentCameraActivity.buttonsBusy) return;

        // The parameters are read fresh, edited, and written back through setCameraParameters only
        // when a new mode is picked.
        Camera.Parameters parameters = activity.getCameraParameters();
        // A current mode other than off, on or torch, such as auto, matches no branch below, so
        // the click changes nothing.
        String flashMode = parameters.getFlashMode();
        List<String> list = parameters.getSupportedFlashModes();
        // From off the next choice is on, with torch as the fallback; if neither is supported
        // nothing changes. Example: with supported modes [off, torch], clicks go off, torch, off.
        if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
            if (list.contains(Camera.Parameters.FLASH_MODE_ON)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                activity.setCameraParameters(parameters);
                activity.flashButton.setImageResource(DrawableResources.flash_selector);
            } else if (list.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                activity.setCameraParameters(parameters);
                activity.flashButton.setImageResource(DrawableResources.torch_flash_selector);
            }
        } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
            // From on, torch is preferred and off is the fallback.
            if (list.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                activity.setCameraParameters(parameters);
                activity.flashButton.setImageResource(DrawableResources.torch_flash_selector);
            } else if (list.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                activity.setCameraParameters(parameters);
                activity.flashButton.setImageResource(DrawableResources.no_flash_selector);
            }
        } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
            // From torch, off is preferred and on is the fallback, which closes the cycle.
            if (list.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                activity.setCameraParameters(parameters);
                activity.flashButton.setImageResource(DrawableResources.no_flash_selector);
            } else if (list.contains(Camera.Parameters.FLASH_MODE_ON)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                activity.setCameraParameters(parameters);
                activity.flashButton.setImageResource(DrawableResources.flash_selector);
            }
        }
    }
}
