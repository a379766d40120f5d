/*
 * Drives one frame of a stepped rotation on RotateImageButton2. Each run redraws, adds degreeStep
 * to degree and reposts itself after stepDelay, until stepIndex reaches stepCount.
 */
package com.garretra.middletier.ui;

class RotateAnimationTask implements Runnable {
    final RotateImageButton2 button;
    
    RotateAnimationTask(RotateImageButton2 button){
        super();
        this.button = button;
    }
    
	@Override
	public void run() {

		if (this.button.stepIndex == this.button.stepCount) {
			this.button.handler.removeCallbacks(this.button.rotateRunnable);

		} else {
			this.button.invalidate();
			this.button.degree += this.button.degreeStep;
			this.button.stepIndex++;
			this.button.handler.postDelayed(this, this.button.stepDelay);

		}
	}
}
