/*
 * Silent-camera settings spinner handler that turns the chosen row into the three volume-key flags
 * kept by SilentSettings. It writes all three on each handled selection. Which action row 2 gets
 * depends on activity.supportsExposure as read at selection time.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.camera.settings.SilentSettings;

/**
 * Maps the spinner position to three volume-key flags: 0 none, 1 shutter, 2 exposure, 3 zoom. At
 * most one flag is set, and positions above 3 change nothing.
 */
class VolumeKeyModeSelectListener implements AdapterView.OnItemSelectedListener {
	final SilentSettingsActivity activity;

	VolumeKeyModeSelectListener(SilentSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Example: row 1 writes exposure false, zoom false, shutter true. Row 2 on a camera
		// without exposure support writes exposure false, shutter false, zoom true.
		if (position == 0){
			SilentSettings.setVolumeKeyAdjustExposure(false);
			SilentSettings.setVolumeKeyShutter(false);
			SilentSettings.setVolumeKeyAdjustZoom(false);
		} else if (position == 1){
			SilentSettings.setVolumeKeyAdjustExposure(false);
			SilentSettings.setVolumeKeyAdjustZoom(false);
			SilentSettings.setVolumeKeyShutter(true);
		} else if (position == 2){
			// Without exposure support, position 2 selects zoom, the same as position 3.
			if (activity.supportsExposure){
				SilentSettings.setVolumeKeyAdjustExposure(true);
				SilentSettings.setVolumeKeyShutter(false);
				SilentSettings.setVolumeKeyAdjustZoom(false);
			} else {
				SilentSettings.setVolumeKeyAdjustExposure(false);
				SilentSettings.setVolumeKeyShutter(false);
				SilentSettings.setVolumeKeyAdjustZoom(true);
			}
		} else if (position == 3){
			SilentSettings.setVolumeKeyAdjustExposure(false);
			SilentSettings.setVolumeKeyShutter(false);
			SilentSettings.setVolumeKeyAdjustZoom(true);
		}
	}

	/**
	 * Left empty, so clearing the selection keeps the flags stored by the last pick.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {

	}

}
