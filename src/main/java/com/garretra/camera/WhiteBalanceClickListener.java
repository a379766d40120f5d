/*
 * Applies the white balance mode picked from a list dialog: dismisses the dialog, sets the mode on
 * the parameters captured at construction and re-applies them through the activity.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class WhiteBalanceClickListener implements AdapterView.OnItemClickListener {
	
	final AASilentCameraActivity activity;
	private final AlertDialog dialog;
	private final Camera.Parameters parameters;
	private final List whiteBalanceModes;
	
	WhiteBalanceClickListener(AASilentCameraActivity act, AlertDialog dlg,
			Camera.Parameters params, List lst) {
		activity = act;
		dialog = dlg;
		parameters = params;
		whiteBalanceModes = lst;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
        // With no check against the current mode, the parameters are applied even when the same
        // mode is picked again.
        parameters.setWhiteBalance((String) 
        		whiteBalanceModes.get(position));
        activity.applyParameters(parameters);
	}

}
