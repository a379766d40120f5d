/*
 * Applies a preview size picked from a list dialog. When the new size differs from the current
 * one, preview stops and a spacer layout is sized to fill the width the new aspect ratio leaves
 * unused. The size is then set and preview restarts. Along the way it updates the activity's
 * viewWidth, viewHeight and isPreviewing fields.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.List;

class PreviewSizeClickListener implements AdapterView.OnItemClickListener {
	
	final AASilentCameraActivity activity;
	private final AlertDialog dialog;
	private final List sizes;
	private final Camera.Parameters parameters;
	
	PreviewSizeClickListener(AASilentCameraActivity act, 
			AlertDialog dlg, List lst, Camera.Parameters params) {
		activity = act;
		dialog = dlg;
		sizes = lst;
		parameters = params;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
		Camera.Size newSize = (Camera.Size) sizes.get(position);
        Camera.Size origSize = parameters.getPreviewSize();
        // Picking the size already in use does nothing beyond closing the dialog.
        if (!((origSize.width==newSize.width)&&(origSize.height==
        		newSize.height))) {
        	if (activity.isPreviewing) {
        		activity.camera.setPreviewCallback(null);
        		activity.camera.stopPreview();
        		activity.isPreviewing = false;
        	}
        	// start from the full screen size
        	activity.viewWidth = activity.screenWidth;
        	activity.viewHeight = activity.screenHeight;
        	// The test is the preview aspect times screenHeight over screenWidth. Example: 640x480
        	// on a 1280x720 screen gives 1.333*720/1280 = 0.75, and 1-0.75 = 0.25 > 0.05, so a
        	// spacer is shown; a 16:9 size gives 0 and hides it.
        	if (1.0-((double) newSize.width/(double)newSize.height)*
        			(double) activity.screenHeight/
        			(double) activity.screenWidth>0.05) {
        		LinearLayout.LayoutParams params = 
        				(LinearLayout.LayoutParams) activity.widthAdjustLayout.getLayoutParams();
        		// The spacer width is the screen width minus the preview width at full height:
        		// 1280-1.333*720 = 320, clamped at 0, so viewWidth becomes 960.
        		params.width = (int) (activity.screenWidth-
        				(double) newSize.width/(double)newSize.height*
        				activity.screenHeight);
        		params.width = Math.max(params.width, 0);
        		activity.widthAdjustLayout.setLayoutParams(params);
        		activity.widthAdjustLayout.setVisibility(View.VISIBLE);
        		activity.viewWidth = activity.viewWidth-params.width;
        	} else {
        		activity.widthAdjustLayout.setVisibility(View.GONE);
        	}
        	// The size is applied while preview is stopped and before startPreview, after the
        	// layout has been adjusted for the new ratio.
        	parameters.setPreviewSize(newSize.width, newSize.height);
        	activity.applyParameters(parameters);
        	activity.camera.startPreview();
          	activity.isPreviewing = true;
        }
	}

}
