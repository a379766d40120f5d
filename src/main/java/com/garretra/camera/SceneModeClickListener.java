/*
 * Applies the scene mode picked from a list dialog to the stored camera parameters, and re-applies
 * them through the activity only when the choice differs from the current mode.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SceneModeClickListener implements AdapterView.OnItemClickListener {
	
	final AASilentCameraActivity activity;
	private final AlertDialog dialog;
	private final List sceneModes;
	private final Camera.Parameters parameters;
	
	SceneModeClickListener(AASilentCameraActivity act, AlertDialog dlg,
			List lst, Camera.Parameters params) {
		activity = act;
		dialog = dlg;
		sceneModes = lst;
		parameters = params;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
        // The comparison calls equals on the selected string, so a null current scene mode counts
        // as different and gets replaced.
        if (!((String) sceneModes.get(position)).equals(
        		parameters.getSceneMode())) {
        	parameters.setSceneMode((String) 
         		   sceneModes.get(position));
        	activity.applyParameters(parameters);
        }
	}

}
