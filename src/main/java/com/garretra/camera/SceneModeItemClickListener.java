/*
 * Applies a scene mode picked from a list dialog. It closes the dialog and, only when the chosen
 * string differs from the current scene mode, sets it on the held parameters and pushes them to
 * the camera through the activity.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SceneModeItemClickListener implements AdapterView.OnItemClickListener {

	final TimestampCameraActivity activity;
	private final AlertDialog dialog;
	private final List modes;
	private final Camera.Parameters params;
	
	SceneModeItemClickListener(TimestampCameraActivity activity, AlertDialog dialog, List modes, Camera.Parameters params) {
		this.activity = activity;
		this.dialog = dialog;
		this.modes = modes;
		this.params = params;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		dialog.dismiss();
		if (!((String) modes.get(position)).equals(params.getSceneMode())) {
			params.setSceneMode((String) modes.get(position));
			activity.applyCameraParameters(params);
		}
	}
	
}
