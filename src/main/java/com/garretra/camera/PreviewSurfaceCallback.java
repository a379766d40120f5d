/*
 * Rebinds the camera to the preview surface on each surface change and restarts the preview; the
 * other two callbacks do nothing. surfaceChanged needs a camera, disables the preview buttons
 * until it is done, and stops any running preview. It then marks the surface ready and calls
 * startPreviewIfReady.
 */
package com.garretra.camera;

import android.view.SurfaceHolder;
import android.widget.Toast;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final AASilentCameraActivity activity;

    PreviewSurfaceCallback(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Make sure camera device is ready
        if (activity.camera == null)
            return;

        AASilentCameraActivity.enablePreviewButtons(false);
        try {
            activity.camera.setPreviewDisplay(activity.surfaceHolder);
        } catch (Throwable t) {
            // A failure to set the display is only shown as a toast; the rest of the setup still
            // runs.
            Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
        }
        activity.loadPreviewSizes();

        // A negative screenWidth means no size was stored yet, so only the first change with a
        // positive width sets the screen and view size; later changes keep that size.
        if (activity.screenWidth < 0 && width > 0) {
            activity.screenWidth = width;
            activity.screenHeight = height;
            activity.viewWidth = width;
            activity.viewHeight = height;
            activity.updatePreviewLayout();
        }

        // Stop preview if it is running
        if (activity.isPreviewing) {
            activity.camera.stopPreview();
            activity.camera.setPreviewCallback(null);
            activity.isPreviewing = false;
        }

        activity.surfaceReady = true;

        activity.startPreviewIfReady();

        if (activity.focusMode.equals(AASilentCameraActivity.touchFocusMode) && !activity.continuousVideoEnabled)
            activity.focusAtCenter();

        AASilentCameraActivity.enablePreviewButtons(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
