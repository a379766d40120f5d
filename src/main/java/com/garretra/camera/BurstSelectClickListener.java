/*
 * Handles the alert shown after a burst. If frames were captured, it opens
 * BurstShotsSelectActivity with their paths and the save directory and waits for a result;
 * otherwise it only re-enables the buttons.
 */
package com.garretra.camera;

import android.content.DialogInterface;
import android.content.Intent;

import com.garretra.silentcamera.BurstShotsSelectActivity;

import java.util.ArrayList;

class BurstSelectClickListener implements DialogInterface.OnClickListener {
	final SilentCameraUiHandler parent;

	BurstSelectClickListener(SilentCameraUiHandler parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (AASilentCameraActivity.instance.burstFrames.size() > 0) {
			Intent intent = new Intent(AASilentCameraActivity.instance,
					BurstShotsSelectActivity.class);
			// A clone goes into the intent because the shared list is cleared right after, so the
			// extra keeps its own copy of the paths.
			intent.putStringArrayListExtra("PhotoPaths",
					(ArrayList<String>) AASilentCameraActivity.instance.burstFrames.clone());
			intent.putExtra("PictureDirectory", AASilentCameraActivity.instance.saveDirectory);

			AASilentCameraActivity.instance.burstFrames.clear();
			AASilentCameraActivity.instance.startActivityForResult(intent,
					AASilentCameraActivity.REQUEST_BURST_SELECT);
		} else {
			AASilentCameraActivity.setButtonsEnabled(true);
		}
	}
};
