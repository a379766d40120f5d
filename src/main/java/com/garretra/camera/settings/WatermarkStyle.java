/*
 * Mutable bag of settings for stamping one photo: caption, date and address strings, colours,
 * border, padding, font, sizing, position and location codes, an optional logo bitmap, and where
 * the result is written. Each field has a plain getter and setter with no checks or derived
 * values, so whatever a setter receives, including null or negative numbers, comes back unchanged.
 * Output is given either as a directory string with an output name or as a DocumentFile with a
 * ContentResolver, and the directoryIsUri flag records which form the directory holds.
 */
package com.garretra.camera.settings;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.support.v4.provider.DocumentFile;

public class WatermarkStyle {
    /**
     * Text size and padding both start at 25. Text size type starts at 1.
     */
    private int textSize = 25;
    private int textColor = 0xfff0a015;
    private boolean includeLocation = false;
    /**
     * The date format, stamp position and location option are int codes whose meaning is set by
     * the code that reads them; each starts at 0.
     */
    private int dateTimeFormat = 0;
    private int stampPosition;
    private int locationOption;
    private boolean outlined = false;
    private String text = "";
    /**
     * The border width of 1 and useTextBorder true mean a text border is on by default; outlined
     * is a separate flag and starts off.
     */
    private int textBorderWidth = 1;
    private int textBorderColor = 0xff322000;
    private boolean useTextBorder = true;
    private int padding = 25;
    /**
     * Date and address text, directory, output name, location and bitmap start as null.
     * Callers of their getters must handle null.
     */
    private String dateText;
    private String address_text;
    /**
     * These two sizing flags are independent booleans; nothing in this class ties them to padding
     * or textSize.
     */
    private boolean autoTextMargin = true;
    private boolean reduceTextSizeToFit = false;
    /**
     * Starts as a real typeface rather than null, so getFont is usable unless setFont(null) is
     * called.
     */
    private Typeface font = Typeface.DEFAULT;
    private int textSizeType = 1;
    private Location location;
    /**
     * The logo flag and the bitmap are set separately, so addLogo can be true while
     * getWatermarkBitmap still returns null.
     */
    private boolean addLogo = false;
    private Bitmap watermarkBitmap = null;
    private String directory;
    private String output_name;
    /**
     * Orientation is 0 until setOrientation is called.
     */
    private int orientation;
    /**
     * The document and the resolver start null and are only set through their setters.
     */
    private DocumentFile outputDocument;
    private ContentResolver contentResolver;
    private boolean directoryIsUri = false;

    /**
     * All defaults come from the field initializers above.
     */
    public WatermarkStyle() {
    }

    /**
     * Only setDirectoryIsUri changes this flag; setDirectory leaves it alone, so callers that
     * switch form must set both.
     */
    public boolean isDirectoryUri() {
        return directoryIsUri;
    }

    public String getDirectory() {
        return directory;
    }

    /**
     * Stored as given with no normalization, so a value such as 450 stays 450.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    public String getDateText() {
        return dateText;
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

    /**
     * The raw stored number; how textSizeType alters its meaning is left to the code that draws
     * the text.
     */
    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isIncludeLocation() {
        return includeLocation;
    }

    public int getDateTimeFormat() {
        return dateTimeFormat;
    }

    public int getStampPosition() {
        return stampPosition;
    }

    public int getLocationOption() {
        return locationOption;
    }

    public boolean isOutlined() {
        return outlined;
    }

    public String getText() {
        return text;
    }

    public int getTextBorderWidth() {
        return textBorderWidth;
    }

    public int getTextBorderColor() {
        return textBorderColor;
    }

    public boolean isUseTextBorder() {
        return useTextBorder;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isAutoTextMargin() {
        return autoTextMargin;
    }

    public boolean isReduceTextSizeToFit() {
        return reduceTextSizeToFit;
    }

    public Typeface getFont() {
        return font;
    }

    public int getTextSizeType() {
        return textSizeType;
    }

    public boolean isAddLogo() {
        return addLogo;
    }

    /**
     * Returns the same Bitmap instance that was stored, so recycling it elsewhere also affects
     * this style.
     */
    public Bitmap getWatermarkBitmap() {
        return watermarkBitmap;
    }

    public ContentResolver getContentResolver() {
        return contentResolver;
    }

    public DocumentFile getOutputDocument() {
        return outputDocument;
    }

    // Setters for the fields the getters above read (the camera screen fills a style per photo).

    public void setDateText(String dateText) {
        this.dateText = dateText;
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

    public void setDateTimeFormat(int dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public void setStampPosition(int stampPosition) {
        this.stampPosition = stampPosition;
    }

    public void setLocationOption(int locationOption) {
        this.locationOption = locationOption;
    }

    public void setIncludeLocation(boolean includeLocation) {
        this.includeLocation = includeLocation;
    }

    /**
     * No range check: zero or a negative size is stored and returned as is.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextBorderWidth(int textBorderWidth) {
        this.textBorderWidth = textBorderWidth;
    }

    public void setTextBorderColor(int textBorderColor) {
        this.textBorderColor = textBorderColor;
    }

    public void setUseTextBorder(boolean useTextBorder) {
        this.useTextBorder = useTextBorder;
    }

    /**
     * Like the text size, any int is accepted here, including negatives.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setAutoTextMargin(boolean autoTextMargin) {
        this.autoTextMargin = autoTextMargin;
    }

    public void setReduceTextSizeToFit(boolean reduceTextSizeToFit) {
        this.reduceTextSizeToFit = reduceTextSizeToFit;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public void setTextSizeType(int textSizeType) {
        this.textSizeType = textSizeType;
    }

    public void setAddLogo(boolean addLogo) {
        this.addLogo = addLogo;
    }

    public void setWatermarkBitmap(Bitmap watermarkBitmap) {
        this.watermarkBitmap = watermarkBitmap;
    }

    /**
     * Should agree with the form of the string passed to setDirectory, since readers of
     * isDirectoryUri rely on it.
     */
    public void setDirectoryIsUri(boolean directoryIsUri) {
        this.directoryIsUri = directoryIsUri;
    }

    public void setContentResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Pairs with setContentResolver, the other setter for document-based output; each stores only
     * its own field.
     */
    public void setOutputDocument(DocumentFile outputDocument) {
        this.outputDocument = outputDocument;
    }

}
