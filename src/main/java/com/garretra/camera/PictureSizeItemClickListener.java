/*
 * Applies a picture size picked from a list dialog. When the size differs from the current one, it
 * stops the preview, shows a spacer that narrows the preview area if the new aspect ratio is
 * narrower than the screen's, and picks a fitting preview size. It then sets the picture size,
 * restarts the preview and shows a warning unless that warning was dismissed before.
 */
package com.garretra.camera;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DoNotShowAgainDialog;
import com.garretra.res.StringResources;

import java.util.List;

class PictureSizeItemClickListener implements AdapterView.OnItemClickListener {
	
	final TimestampCameraActivity activity;
	private final AlertDialog dialog;
	private final List sizes;
	private final Camera.Parameters params;
	
	PictureSizeItemClickListener(TimestampCameraActivity activity, AlertDialog dialog, List sizes, Camera.Parameters params) {
		this.activity = activity;
		this.dialog = dialog;
		this.sizes = sizes;
		this.params = params;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		dialog.dismiss();
		Camera.Size newSize = (Camera.Size) sizes.get(position);
		Camera.Size currentSize = params.getPictureSize();
		// Picking the size that is already set only closes the dialog.
		if (currentSize.width != newSize.width || currentSize.height != newSize.height) {
			if (activity.previewRunning) {
				activity.camera.setPreviewCallback(null);
				activity.camera.stopPreview();
				activity.previewRunning = false;
			}
			
			activity.previewWidth = activity.screenWidth;
			activity.previewHeight = activity.screenHeight;
			// diffratio is 1 minus the picture ratio over the screen ratio. For example, a 4:3
			// picture on a 2000 by 1000 screen gives 1 - (4/3) * 1000 / 2000 = 0.333. That is
			// above 0.05, so a spacer of (int)(2000 - 1333.3) = 666 pixels is shown and
			// previewWidth drops to 1334.
			double diffratio = 1 - ((double) newSize.width / newSize.height) * activity.screenHeight / activity.screenWidth;
			if (diffratio > 0.05) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.widthAdjustmentLayout.getLayoutParams();
				layoutParams.width = (int) (activity.screenWidth - (((double) newSize.width / newSize.height) * activity.screenHeight));
				// The spacer width is clamped at zero so it is never negative.
				layoutParams.width = Math.max(layoutParams.width, 0);
				
				activity.widthAdjustmentLayout.setLayoutParams(layoutParams);
				activity.widthAdjustmentLayout.setVisibility(View.VISIBLE);
				activity.previewWidth -= layoutParams.width;
			} else {
				activity.widthAdjustmentLayout.setVisibility(View.GONE);
			}
			
			Camera.Size previewSize = activity.findBestPreviewSize(activity.previewWidth, activity.previewHeight, params);
			// If no preview size is found, the current preview size is kept.
			if (previewSize != null) {
				params.setPreviewSize(previewSize.width, previewSize.height);
			}
			
			params.setPictureSize(newSize.width, newSize.height);
			activity.applyCameraParameters(params);

			activity.camera.startPreview();
			activity.previewRunning = true;

			DoNotShowAgainDialog warningDialog = new DoNotShowAgainDialog("PictureSizeSelection", TimestampCameraActivity.instance, false);
			warningDialog.setMessage(LocalizedStrings.getString(StringResources.resolution_warning));
			warningDialog.setTitle(LocalizedStrings.getString(StringResources.warning));
			warningDialog.showUnlessDismissed(false);
		}
	}

}
