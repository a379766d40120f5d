/*
 * Turns touches on the preview into tap focus and pinch zoom, keeping all gesture state in
 * activity fields. A lift in touch-focus mode pauses touchFocusHelper, schedules
 * FocusResetRunnable, and focuses on an area or at the center. A second finger sets a start
 * distance, and each two-finger move compares the new distance with the last one to step the
 * camera zoom.
 */
package com.garretra.camera;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles tap-to-focus and pinch zoom. fingersDown tracks the gesture: 0 after the last finger
 * lifts, 1 with one finger down or after a second finger lifts, 2 while a second finger is down.
 */
class PreviewTouchListener implements View.OnTouchListener {
    final AASilentCameraActivity activity;

    PreviewTouchListener(AASilentCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        // While buttonsBusy is true, events are consumed and nothing else happens.
        if (AASilentCameraActivity.buttonsBusy) return true;

        // Masking drops the pointer index bits, so the pointer down and pointer up events of a
        // second finger match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // No tap focus while fingersDown is 2 (two-finger gesture), nor while continuous
                // video focus is on.
                if (activity.fingersDown != 2) {
                    if (activity.focusMode.equals(AASilentCameraActivity.touchFocusMode)) {
                        if (!activity.continuousVideoEnabled) {
                            // Example: a tap at (300, 400) yields the focus Rect (200, 300, 400,
                            // 500), a 200-pixel square around the tap.
                            float touchedX = event.getX();
                            float touchedY = event.getY();
                            // Use center of view for devices using Android version before ICS
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                touchedX = activity.viewWidth / 2;
                                touchedY = activity.viewHeight / 2;
                            }

                            // Focus area around the touched point
                            Rect touchRect = new Rect(
                                    (int) (touchedX - 100),
                                    (int) (touchedY - 100),
                                    (int) (touchedX + 100),
                                    (int) (touchedY + 100));

                            // touchFocusHelper stays paused for sensorDelay seconds after each
                            // tap, for example 3000 ms for a delay of 3, until FocusResetRunnable
                            // resumes it; each tap posts another reset.
                            activity.touchFocusHelper.pause();

                            AASilentCameraActivity.uiHandler.postDelayed(
                                    new FocusResetRunnable(this),
                                    activity.sensorDelay * 1000L);

                            // Without focus-area support, the touched rectangle goes unused and
                            // the camera focuses at the center instead.
                            if (activity.focusAreasSupported) {
                                activity.focusOnArea(touchRect);
                            } else {
                                activity.focusAtCenter();
                            }
                        }
                    }
                }
                // The reset comes after the tap check, which must see the finger count of the
                // gesture that just ended.
                activity.fingersDown = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                activity.fingersDown = 1;
                // Lifting the second finger ends the pinch and hides the zoom overlay.
                activity.previewView.setDrawZoom(false);
                break;
            case MotionEvent.ACTION_DOWN:
                activity.fingersDown = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                activity.fingersDown = 2;

                // Distance between the first two fingers
                float dx = event.getX(0) - event.getX(1);
                float dy = event.getY(0) - event.getY(1);
                // This is the baseline for the first pinch ratio; only pointers 0 and 1 are
                // measured, however many fingers are down.
                activity.lastPinchDistance = (float) Math.sqrt(dx * dx + dy * dy);

                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Move events change the zoom only during a two-finger gesture on a camera with
                // zoom support.
                if (activity.zoomSupported && activity.fingersDown == 2) {
                    Camera.Parameters parameters;
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    activity.pinchDistance = (float) Math.sqrt(dx * dx + dy * dy);
                    // A zero baseline cannot be divided by, so the ratio is set to 1 and the zoom
                    // is left as it is.
                    if (activity.lastPinchDistance > 0) {
                        activity.pinchRatio = activity.pinchDistance / activity.lastPinchDistance;
                        // lastPinchDistance becomes the current distance, so the next move compares
                        // against this one and not the gesture start.
                        activity.lastPinchDistance = activity.pinchDistance;
                    } else
                        activity.pinchRatio = 1;
                    if (activity.camera != null) {
                        parameters = activity.getCameraParameters();
                        if (parameters != null) {
                            if (activity.previewView != null) {
                                // The view's zoom range is refreshed from the camera on every
                                // move, running from 0 to getMaxZoom.
                                int maxZoom = parameters.getMaxZoom();
                                activity.previewView.setMaxZoom(maxZoom);
                                activity.previewView.setMinZoom(0);
                                int zoom = parameters.getZoom();
                                // Each move steps the zoom by exactly one, whatever the size of
                                // the ratio, and then clamps it to 0..maxZoom. Example: zoom 30
                                // with maxZoom 30 and ratio 1.2 gives 31, which is clamped back to
                                // 30.
                                if (activity.pinchRatio > 1)
                                    zoom = zoom + 1;
                                else if (activity.pinchRatio < 1)
                                    zoom = zoom - 1;
                                zoom = Math.max(Math.min(zoom, maxZoom), 0);

                                parameters.setZoom(zoom);
                                // The camera and the zoom overlay receive the same clamped value.
                                activity.setCameraParameters(parameters);

                                activity.previewView.setZoom(zoom);
                                activity.previewView.setDrawZoom(true);

                            }
                        }
                    }
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        return true;
    }
}
