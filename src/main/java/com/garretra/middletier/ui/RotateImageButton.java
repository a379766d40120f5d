/*
 * An image button that draws its content rotated by degree around its center; setDegree stores the
 * angle and invalidates the view so the next draw uses it.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RotateImageButton extends ImageButton {
	private float degree;

	public RotateImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float getDegree() {
		return degree;
	}

	@Override
    protected void onDraw(Canvas canvas) {
		// Saving and restoring keeps the rotation from carrying over into later drawing on the
		// same canvas.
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
