/*
 * Stand-in for com.ortiz.touch.TouchImageView (MikeOrtiz/TouchImageView, served only by jitpack).
 * A zoomable ImageView: the image starts fitted and centred, pinch zooms it from 1x to 3x about the
 * fingers, a drag pans it within its edges, a tap is a click. canScrollHorizontally tells
 * ExtendedViewPager whether a drag should pan the image rather than turn the page.
 */
package com.ortiz.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 3f;

	private final float[] m = new float[9];
	private Matrix matrix;
	private float zoom = 1f;
	private float lastX;
	private float lastY;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector tapDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		matrix = new Matrix();
		setClickable(true);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Zoom stops hard at 1x and 3x; the library's view lets a pinch overshoot a little
				// and springs back.
				float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
				float factor = next / zoom;
				zoom = next;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return performClick();
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Shows the whole image, centred, at zoom 1. */
	private void fitImage() {
		Drawable d = getDrawable();
		if (matrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		zoom = 1f;
		matrix.setScale(fit, fit);
		fixTranslation();
	}

	/** Centres the image on an axis where it is smaller than the view, else keeps its edges outside the view. */
	private void fixTranslation() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		matrix.getValues(m);
		float dx = fix(m[Matrix.MTRANS_X], getWidth(), d.getIntrinsicWidth() * m[Matrix.MSCALE_X]);
		float dy = fix(m[Matrix.MTRANS_Y], getHeight(), d.getIntrinsicHeight() * m[Matrix.MSCALE_Y]);
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	private static float fix(float trans, float view, float content) {
		if (content <= view) {
			return (view - content) / 2 - trans;
		}
		if (trans > 0) {
			return -trans;
		}
		if (trans < view - content) {
			return view - content - trans;
		}
		return 0;
	}

	/** True while the zoomed image has more to show in that direction (negative: to the left). */
	@Override
	public boolean canScrollHorizontally(int direction) {
		Drawable d = getDrawable();
		if (d == null) {
			return false;
		}
		matrix.getValues(m);
		float x = m[Matrix.MTRANS_X];
		float width = d.getIntrinsicWidth() * m[Matrix.MSCALE_X];
		if (direction < 0) {
			return x < -1;
		}
		return x + width > getWidth() + 1;
	}

	/**
	 * A tap clicks at once on finger-up, and neither a double tap zooms nor a fling keeps the
	 * image moving, as both do in the library's view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		// Pans by the move of the fingers' centre; a finger going up is left out of the centre.
		int action = event.getActionMasked();
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0;
		float y = 0;
		int n = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				x += event.getX(i);
				y += event.getY(i);
				n++;
			}
		}
		x /= n;
		y /= n;
		if (action == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			fixTranslation();
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
