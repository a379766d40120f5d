package com.garretra.camera;

/**
 * Sets the preview border to the value fixed at construction.
 */
class DrawBorderRunnable implements Runnable {
	final TimestampCameraActivity owner;
	private final boolean drawBorder;

	DrawBorderRunnable(TimestampCameraActivity raw_outer, boolean set_param_drawBorder) {
		owner = raw_outer;
		drawBorder = set_param_drawBorder;
	}

	public void run() {
		owner.previewView.setDrawBorder(drawBorder);
	}
};
