/*
 * Plain holder for a list entry's display label and its position; label starts null and position
 * starts 0 until set.
 */
package com.garretra.camera.settings;

public class ListItem {
    private String label;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
