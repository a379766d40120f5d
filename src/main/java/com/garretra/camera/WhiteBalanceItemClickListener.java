/*
 * Applies the white balance picked from a list dialog. It closes the dialog, sets the string at
 * the clicked position on the held parameters, and pushes them to the camera through the activity,
 * even when the value is unchanged.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class WhiteBalanceItemClickListener implements AdapterView.OnItemClickListener {
	
	final TimestampCameraActivity activity;
	private final AlertDialog dialog;
	private final 	Camera.Parameters params;
	private final List values;
	
	WhiteBalanceItemClickListener(TimestampCameraActivity activity, AlertDialog dialog, Camera.Parameters params, List values) {
		this.activity = activity;
		this.dialog = dialog;
		this.params = params;
		this.values = values;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		dialog.dismiss();
		params.setWhiteBalance((String) values.get(position));
		activity.applyCameraParameters(params);
	}

}
