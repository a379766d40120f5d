/*
 * Runnable that applies a fixed on/off border flag to the activity's preview view when run.
 */
package com.garretra.camera;

class BorderRunnable implements Runnable {

	final AASilentCameraActivity activity;
	private final boolean border;
	
	BorderRunnable(AASilentCameraActivity act, boolean show) {
		activity = act;
		border = show;
	}

	@Override
	public void run() {
		activity.previewView.setDrawBorder(border);
	}

}
