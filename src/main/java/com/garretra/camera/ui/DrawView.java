/*
 * Draws camera overlays on a SurfaceView: a rule-of-thirds grid, a zoom indicator, a thick border
 * and corner brackets around a focus area. Each overlay has a flag or value set through a setter,
 * and most setters call invalidate so onDraw repaints. setMaxZoom and setMinZoom do not, so a new
 * range appears only on the next repaint. onDraw reads the canvas size on every pass, derives the
 * layout from it, and draws in the order grid, zoom, border, focus, so later overlays paint over
 * earlier ones. A single Paint is shared, and its width and colour are reset before each overlay.
 */
package com.garretra.camera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class DrawView extends SurfaceView {
    private boolean drawGrid = false;
    private boolean drawZoom = false;
    private boolean drawBorder = false;
    private Rect focusRect;
    /**
     * Starts at 0, below the default minZoom of 1, so until setZoom is called the ratio in onDraw
     * is (4 - 0) / 3, which is above 1.
     */
    private float zoom;
    private float maxZoom = 4;
    private float minZoom = 1;
    private int focusState = STATE_FOCUSING;
    private Paint paint = new Paint();
    /**
     * onDraw paints white for STATE_FOCUSING, green for STATE_FOCUSED and red for any other value,
     * STATE_FAILED included.
     */
    public static int STATE_FAILED = 1;
    public static int STATE_FOCUSED = 2;
    public static int STATE_FOCUSING = 0;

    /**
     * These are rewritten from the canvas at the start of every onDraw; the layout fields below
     * are likewise recomputed on each pass.
     */
    float viewWidth;
    float viewHeight;

    float outerWidth, outerHeight;
    float innerWidth, innerHeight;
    float outerLeft, outerTop;
    float innerLeft, innerTop;

    float zoomRatio;
    float indicatorX, indicatorY;

    public void setFocusRect(Rect focusRect, int state){
        this.focusState = state;
        this.focusRect = focusRect;

        invalidate();
    }

    public boolean isDrawGrid() {
        return drawGrid;
    }

    public Rect getFocusRect(){
        return focusRect;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getZoom() {
        return zoom;
    }

    public DrawView(Context context, AttributeSet attr) {
        super(context, attr);
        // Replaces the Paint created by the field initializer with one that has anti-aliasing,
        // bitmap filtering and dithering on.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);
        this.paint.setStrokeWidth(1);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        // SurfaceView skips onDraw by default; clearing this flag makes the overlays draw at all.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        if(drawGrid){
            paint.setStrokeWidth(1);
            paint.setColor(Color.WHITE);
            // Lines at one third and two thirds of the height and width split the view into a 3x3
            // grid.
            canvas.drawLine(0, viewHeight/3, viewWidth, viewHeight/3, paint);
            canvas.drawLine(0, 2*viewHeight/3, viewWidth, 2*viewHeight/3, paint);
            canvas.drawLine(viewWidth/3, 0, viewWidth/3, viewHeight, paint);
            canvas.drawLine(2*viewWidth/3, 0, 2*viewWidth/3, viewHeight, paint);
        }
        // zoom indicator: the box moves from the inner rectangle (min zoom) to the outer one (max zoom)
        if(drawZoom && (maxZoom > minZoom)){
            // The outer frame is the centred half-size box (from 1/4 to 3/4 of each side), and the
            // inner frame is the centred quarter-size box (from 3/8 to 5/8).
            outerLeft = viewWidth/4;
            outerTop = viewHeight/4;

            innerLeft = 3*viewWidth/8;
            innerTop = 3*viewHeight/8;

            outerWidth = viewWidth/2;
            outerHeight = viewHeight/2;

            innerWidth = viewWidth/4;
            innerHeight = viewHeight/4;

            // The ratio is 1 at minZoom and 0 at maxZoom, and the maxZoom > minZoom guard keeps
            // the divisor above zero. Example: min 1, max 4 and zoom 2 give (4 - 2) / 3 = 0.667.
            zoomRatio = (maxZoom - zoom)/(maxZoom - minZoom);

            // Linear blend between the two frames. With viewWidth 800 and a ratio of 0.667: 300 *
            // 0.667 + 200 * 0.333 = 266.7, and the width is 200 * 0.667 + 400 * 0.333 = 266.7, so
            // the box spans 266.7 to 533.3 and stays centred on 400. A zoom outside the min–max
            // range pushes the box past either frame.
            indicatorX = innerLeft*zoomRatio + outerLeft*(1-zoomRatio);
            indicatorY = innerTop*zoomRatio + outerTop*(1-zoomRatio);

            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);

            canvas.drawRect(outerLeft, outerTop, outerLeft + outerWidth, outerTop + outerHeight, paint);
            canvas.drawRect(innerLeft, innerTop, innerLeft + innerWidth, innerTop + innerHeight, paint);

            // A fully opaque ARGB value, so the moving box stands out from the white frames.
            paint.setColor(0xff17bef7);

            canvas.drawRect(
                    indicatorX,
                    indicatorY,
                    indicatorX + innerWidth*zoomRatio + outerWidth*(1-zoomRatio),
                    indicatorY + innerHeight*zoomRatio + outerHeight*(1-zoomRatio),
                    paint);
        }
        if(drawBorder){
            // The stroke is centred on the view edge, so only half of its 24 px width falls inside
            // the canvas.
            paint.setStrokeWidth(24);
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        }
        // The rectangle is drawn in whatever coordinates setFocusRect received. Null hides the
        // brackets.
        if(focusRect != null){
            paint.setStrokeWidth(4);
            if(focusState == STATE_FOCUSING){
                paint.setColor(Color.WHITE);
            }else if(focusState == STATE_FOCUSED){
                paint.setColor(Color.GREEN);
            }else{
                paint.setColor(Color.RED);
            }
            // Each corner gets two lines, each a quarter of the rectangle's width or height,
            // giving four L-shaped brackets rather than a full outline. The 4f keeps fractional
            // lengths.
            canvas.drawLine(focusRect.left, focusRect.top, focusRect.left + focusRect.width()/4f, focusRect.top, paint);
            canvas.drawLine(focusRect.left, focusRect.top, focusRect.left, focusRect.top + focusRect.height()/4f, paint);

            canvas.drawLine(focusRect.left, focusRect.bottom, focusRect.left + focusRect.width()/4f, focusRect.bottom, paint);
            canvas.drawLine(focusRect.left, focusRect.bottom, focusRect.left, focusRect.bottom - focusRect.height()/4f, paint);

            canvas.drawLine(focusRect.right, focusRect.top, focusRect.right - focusRect.width()/4f, focusRect.top, paint);
            canvas.drawLine(focusRect.right, focusRect.top, focusRect.right, focusRect.top + focusRect.height()/4f, paint);

            canvas.drawLine(focusRect.right, focusRect.bottom, focusRect.right - focusRect.width()/4f, focusRect.bottom, paint);
            canvas.drawLine(focusRect.right, focusRect.bottom, focusRect.right, focusRect.bottom - focusRect.height()/4f, paint);
        }
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
        invalidate();
    }

    public void setDrawZoom(boolean drawZoom) {
        this.drawZoom = drawZoom;
        invalidate();
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        invalidate();
    }
}
