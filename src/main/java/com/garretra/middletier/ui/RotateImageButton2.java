/*
 * An image button drawn rotated around its center by degree, like RotateImageButton, plus
 * startRotation, which splits a turn into steps and posts RotateAnimationTask on a Handler every
 * stepDelay milliseconds.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RotateImageButton2 extends ImageButton {
	float degree;
	int stepIndex;
	int stepCount;
	float degreeStep;
	int stepDelay=30;
	Handler handler=new Handler();
	Runnable rotateRunnable=new RotateAnimationTask(this);

	public RotateImageButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startRotation(int oldDegree, int newDegree, int totalTimeSpan)
	{
		// A 270-degree jump is turned into a 90-degree turn the other way, so 0 to 270 becomes 0
		// to -90. With a 300 ms span, stepCount is 300 / 30 = 10 and degreeStep is -9.
		if(newDegree-oldDegree==270)
		{
			newDegree=oldDegree-90;
		}
		else if(newDegree-oldDegree==-270)
		{
			newDegree=oldDegree+90;
		}
		stepCount=totalTimeSpan/stepDelay;
		degreeStep=(newDegree-oldDegree)*1.0f/stepCount;
		this.degree=oldDegree;
		stepIndex=0;
		handler.postDelayed(rotateRunnable, stepDelay);
	}
	
	public float getDegree() {
		return degree;
	}

	@Override
    protected void onDraw(Canvas canvas) {
		canvas.save();

		canvas.rotate(degree, getWidth()/2, getHeight()/2);
		
		super.onDraw(canvas);
		
		canvas.restore();
		
	}

	public void setDegree(float degree) {
		this.degree = degree;
		this.invalidate();
	}
}
