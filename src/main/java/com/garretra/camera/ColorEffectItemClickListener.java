/*
 * Applies the color effect picked from a list dialog. It closes the dialog, sets the string at the
 * clicked position on the held parameters, and pushes them to the camera through the activity.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ColorEffectItemClickListener implements AdapterView.OnItemClickListener {
	
	final TimestampCameraActivity activity;
	private final AlertDialog dialog;
	private final Camera.Parameters params;
	private final List values;
	
	ColorEffectItemClickListener(TimestampCameraActivity activity, AlertDialog dialog, Camera.Parameters params, List values) {
		this.activity = activity;
		this.dialog = dialog;
		this.params = params;
		this.values = values;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		dialog.dismiss();
		// position indexes values directly, so the list must follow the dialog's item order.
		params.setColorEffect((String) values.get(position));
		activity.applyCameraParameters(params);
	}
	
}
