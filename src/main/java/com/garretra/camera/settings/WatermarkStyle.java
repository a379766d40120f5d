package com.garretra.camera.settings;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.support.v4.provider.DocumentFile;
import android.view.Gravity;

/**
 * Watermark drawing options with defaults set in the field declarations. A new instance is usable
 * without any setter.
 */
public class WatermarkStyle {
    /**
     * Text size and padding both start at 25. Line spacing starts at 1.
     */
    private int textSize = 25;
    private int textColor = 0xfff0a015;
    private boolean shadow = false;
    private int gravity = Gravity.NO_GRAVITY;
    private int marginX;
    private int marginY;
    private boolean outlined = false;
    /**
     * Text starts as "" rather than null, so getText never returns null unless setText(null) is
     * called.
     */
    private String text = "";
    private int alignment = 1;
    private int backgroundColor = 0xff322000;
    private boolean visible = true;
    private int padding = 25;
    /**
     * Location and address text, directory, output name, location and bitmap start as null.
     * Callers of their getters must handle null.
     */
    private String location_text;
    private String address_text;
    private boolean antiAlias = true;
    private boolean underline = false;
    private Typeface font = Typeface.DEFAULT;
    private int lineSpacing = 1;
    private Location location;
    private boolean mirror = false;
    private Bitmap watermarkBitmap = null;
    private String directory;
    private String output_name;
    /**
     * Quality is 0 until setQuality is called.
     */
    private int quality;
    private DocumentFile fontLoader;
    private ContentResolver resolver;
    /**
     * Starts false for every new instance.
     */
    private boolean locked = false;

    public WatermarkStyle() {
    }

    public boolean getResolver() {
        return locked;
    }

    public String getDirectory() {
        return directory;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    public String getWatermarkText() {
        return location_text;
    }

    public Location getLocation() {
        return location;
    }

    public String getAddressText() {
        return address_text;
    }

    public String getOutputName() {
        return output_name;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isShadow() {
        return shadow;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getMarginY() {
        return marginY;
    }

    public boolean isOutlined() {
        return outlined;
    }

    public String getText() {
        return text;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getQuality() {
        return quality;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public boolean isUnderline() {
        return underline;
    }

    public Typeface getFont() {
        return font;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public boolean isMirror() {
        return mirror;
    }

    public Bitmap getWatermarkBitmap() {
        return watermarkBitmap;
    }

    public ContentResolver getOverlay() {
        return resolver;
    }

    public DocumentFile getFontLoader() {
        return fontLoader;
    }

    // Setters for the fields the getters above read (the camera screen fills a style per photo).

    public void setWatermarkText(String location_text) {
        this.location_text = location_text;
    }

    public void setAddressText(String address_text) {
        this.address_text = address_text;
    }

    public void setOutputName(String output_name) {
        this.output_name = output_name;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMarginX(int marginX) {
        this.marginX = marginX;
    }

    public void setMarginY(int marginY) {
        this.marginY = marginY;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setWatermarkBitmap(Bitmap watermarkBitmap) {
        this.watermarkBitmap = watermarkBitmap;
    }

    public void setResolver(boolean locked) {
        this.locked = locked;
    }

    public void setOverlay(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public void setFontLoader(DocumentFile fontLoader) {
        this.fontLoader = fontLoader;
    }

}
