/*
 * Applies the color effect picked from a list dialog: dismisses the dialog, sets the effect on the
 * parameters captured at construction and re-applies them through the activity.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ColorEffectClickListener implements AdapterView.OnItemClickListener {
	
	final AASilentCameraActivity activity;
	private final AlertDialog dialog;
	private final Camera.Parameters parameters;
	private final List items;
	
	ColorEffectClickListener(AASilentCameraActivity act, AlertDialog dlg,
			Camera.Parameters params, List lst) {
		activity = act;
		dialog = dlg;
		parameters = params;
		items = lst;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
        // The item at the clicked position is cast to String, so the list must hold effect names;
        // the same parameters object is changed and applied on every pick.
        parameters.setColorEffect((String) items.get(position));
        activity.applyParameters(parameters);
	}

}
