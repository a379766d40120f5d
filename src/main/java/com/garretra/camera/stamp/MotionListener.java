/*
 * Callbacks from MotionDetector: onMoved per moving reading, onStill once per calm period.
 */
package com.garretra.camera.stamp;

public interface MotionListener {
	public void onMoved ();
	public void onStill ();
}
