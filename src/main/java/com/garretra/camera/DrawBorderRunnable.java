/*
 * When run, sets the preview view's border flag to the value fixed at construction, so the change
 * can be queued on a handler.
 */
package com.garretra.camera;

class DrawBorderRunnable implements Runnable {
	final TimestampCameraActivity owner;
	private final boolean drawBorder;

	DrawBorderRunnable(TimestampCameraActivity owner, boolean drawBorder) {
		this.owner = owner;
		this.drawBorder = drawBorder;
	}

	public void run() {
		owner.previewView.setDrawBorder(drawBorder);
	}
};
