/*
 * Cycles the flash mode on each tap in the order off, on, auto, torch and back to off, skipping
 * any mode the camera does not list as supported. Each branch sets the mode on parameters fetched
 * from the activity, applies them, and swaps the flash button icon to match.
 */
package com.garretra.camera;

import android.hardware.Camera;
import android.view.View;

import com.garretra.res.DrawableResources;

import java.util.List;

class FlashToggleClickListener implements View.OnClickListener {

	final TimestampCameraActivity activity;

	FlashToggleClickListener(TimestampCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Taps made while the menu is disabled change nothing.
		if (TimestampCameraActivity.menuDisabled) {
			return;
		}
				
		// Icons follow the chosen mode: flash_selector for on, auto_flash_selector for auto,
		// torch_flash_selector for torch, and no_flash_selector for off.
		Camera.Parameters params = activity.getCameraParameters();
		String flashMode = params.getFlashMode();
		List<String> supportedFlashModes = params.getSupportedFlashModes();

		// From off, the modes tried are on, then auto, then torch. If none is supported, nothing
		// is applied and the mode stays off. For example, a camera listing only off and torch goes
		// from off straight to torch.
		if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
				if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					activity.applyCameraParameters(params);
					activity.flashButton.setImageResource(DrawableResources.flash_selector);
				} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
					activity.applyCameraParameters(params);
					activity.flashButton.setImageResource(DrawableResources.auto_flash_selector);
				} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					activity.applyCameraParameters(params);
					activity.flashButton.setImageResource(DrawableResources.torch_flash_selector);
				}
		} else if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
			if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.auto_flash_selector);
			} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.torch_flash_selector);
			} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.no_flash_selector);
			}
		} else if (flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
			if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.torch_flash_selector);
			} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.no_flash_selector);
			} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.flash_selector);
			}
		} else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
			if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.no_flash_selector);
			} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.flash_selector);
			} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
				activity.applyCameraParameters(params);
				activity.flashButton.setImageResource(DrawableResources.auto_flash_selector);
			}
		}
	}

}
