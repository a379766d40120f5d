/*
 * Holds one drawn stroke: a Path (null until setPath), the points added through addPoint in call
 * order, a mode value and a stroke width that defaults to 5. Every accessor only stores or returns
 * a field, and nothing ties the points to the Path.
 */
package com.garretra.cameraautograph.model;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public class StrokeData {
    private Path path;
    private ArrayList points;
    private int mode;
    private float strokeWidth = 5;

    public StrokeData(){
        points = new ArrayList();
    }

    public int getMode() {
        return mode;
    }

    public void setStrokeWidth(float width){
        strokeWidth = width;
    }

    /**
     * Each call appends a new PointF, and repeated coordinates are kept as separate entries.
     */
    public void addPoint(float x, float y){
        PointF point = new PointF();
        point.x = x;
        point.y = y;
        points.add(point);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
