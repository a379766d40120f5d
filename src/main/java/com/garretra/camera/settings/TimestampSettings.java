/*
 * Every setter commits one key to the default preferences before updating its field, and
 * loadSettings reads the keys back. While loading, it also converts a legacy autoTextSize key into
 * textSizeType and then deletes that key. resetDefaults calls the setters to restore a fixed set
 * of values and turns trial mode off. The trial state, both date-time formats, background
 * processing and the elapsed time derived from timeOffset are returned without the premium gate.
 */
package com.garretra.camera.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * Static, app-wide cache of timestamp-camera settings, mirrored in the default SharedPreferences.
 * loadSettings must run once before any getter or setter is relied on: it sets the context every
 * setter uses and replaces the initial field values. Most getters return a fixed value unless
 * CameraSettings.premium or trialMode is set. The stored value is kept and comes back as soon as
 * either flag is true.
 */
public class TimestampSettings {
	/**
	 * Used for the initial stampDirectory and, on every call, for the fixed path that getDirectory
	 * returns when locked and that resetDefaults stores.
	 */
	private static String externalStorageDir = Environment
			.getExternalStorageDirectory().toString();
	private static Context appContext;
	private static String stampDirectory = externalStorageDir
			+ "/AATimestampCamera";
	private static int textSize = 25;
	private static int textMargin = 25;
	/**
	 * This colour and textBorderColor are ARGB ints; each literal recurs as the load fallback, the
	 * locked getter value and the resetDefaults value, so a change must be made in every place.
	 */
	private static int textColor = 0xFFF0A015;
	private static boolean includeLocation = false;
	private static boolean autoTextSize = true;
	private static boolean reduceTextSizeToFit = true;
	private static boolean autoTextMargin = true;
	/**
	 * dateTimeFormat is read without the gate; resetDefaults keeps values from 0 to 13 and sets
	 * anything higher to 0.
	 */
	private static int dateTimeFormat = 0;
	private static int dateTimeFormatBasic = 0;
	private static int textBorderWidth = 1;
	private static int textBorderColor = 0xFF322000;
	private static boolean useTextBorder = true;
	private static int stampPosition = 0;
	private static boolean includeExtraText = false; 
	private static boolean addLogo = false; 
	private static String extraText = "";
	/**
	 * Milliseconds that getElapsedTime subtracts from the current time; stored under the key
	 * timeOffSet.
	 */
	private static long timeOffset = 0;
	/**
	 * Neither loaded nor stored; getElapsedTime overwrites it on each call.
	 */
	private static long elapsedTime = 0;
	private static boolean volumeKeyShutter = false;
	private static boolean volumeKeyAdjustExposure = false;
	private static boolean volumeKeyAdjustZoom = false;
	private static int locationOption = 0;
	private static boolean backgroundProcessing = true;
	private static boolean rotatePhoto = false;
	/**
	 * No initializer, so it is 0 until loadSettings, whose fallback is 1.
	 */
	private static int gpsOption;
	private static String fontFile = "";
	/**
	 * 1 and 3 are the values the legacy autoTextSize migration in loadSettings maps true and false
	 * to.
	 */
	private static int textSizeType = 1;
	private static boolean viewPhotoWithDefaultApp = false;
	private static boolean directoryIsUri = false;
	/**
	 * Unlocks every gated getter exactly as CameraSettings.premium does.
	 */
	private static boolean trialMode = false;
	/**
	 * Read and written without any gate, and resetDefaults leaves it unchanged.
	 */
	private static int trialPics = 0;

	/**
	 * Gated like getDirectory, so the fixed file path returned when locked is never paired with a
	 * true URI flag.
	 */
	public static boolean isDirectoryUri() {
		if (CameraSettings.premium || trialMode)
			return directoryIsUri;
		else
			return false;
	}

	public static boolean isTrialMode() {
		return trialMode;
	}

	public static int getTrialPics() {
		return trialPics;
	}

	/**
	 * Needs loadSettings first, because every setter called here uses the stored context; each
	 * setter commits its own key separately. dateTimeFormatBasic, backgroundProcessing and
	 * trialPics are left as they are.
	 */
	public static void resetDefaults(){
        setAddLogo(false);
        setAutoTextMargin(true);
        // Only the field: a stored "autoTextSize" would make the next load overwrite textSizeType.
        autoTextSize = true;
        // Stores the same path that getDirectory returns when locked, not
        // CameraSettings.timestampDir.
        setDirectory(externalStorageDir + "/AATimestampCamera");
        setDirectoryIsUri(false);
        setExtraText("");
        setFontFile("");
        setGpsOption(1);
        setIncludeExtraText(false);
        setIncludeLocation(false);
        setLocationOption(0);
        // Stores false, while loadSettings falls back to true when this key is missing.
        setReduceTextSizeToFit(false);
        setRotatePhoto(false);
        setStampPosition(0);
        setTextBorderColor(0xFF322000);
        setTextBorderWidth(1);
        setTextColor(0xFFF0A015);
        setTextMargin(25);
        setTextSize(25);
        setTextSizeType(1);
        setTimeOffset(0);
        // After this, the gated getters return stored values only if CameraSettings.premium is
        // set.
        setTrialMode(false);
        setUseTextBorder(true);
        setVolumeKeyAdjustExposure(false);
        setVolumeKeyAdjustZoom(false);
        setVolumeKeyShutter(false);
        setViewPhotoWithDefaultApp(false);
        // Reads the raw field, so a stored 14 becomes 0 while 0 through 13 are kept.
        if (getDateTimeFormat() > 13)
            setDateTimeFormat(0);
    }

	public static int getDateTimeFormatBasic() {
		return dateTimeFormatBasic;
	}

	public static boolean isViewPhotoWithDefaultApp() {
		if (CameraSettings.premium || trialMode)
			return viewPhotoWithDefaultApp;
		else
			return false;
	}

	/**
	 * Looks up the default preferences for the stored appContext on each call instead of caching
	 * them.
	 */
	private static SharedPreferences getPreferences() {
		SharedPreferences preferences = null;
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		return preferences;
	}

	/**
	 * When locked, returns the path built from external storage and ignores both the stored
	 * directory and CameraSettings.timestampDir.
	 */
	public static String getDirectory() {
		if (CameraSettings.premium || trialMode)
			return stampDirectory;
		else
			return externalStorageDir + "/AATimestampCamera";
	}

	public static void setTextSize(int textSize) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("textSize", textSize);
		editor.commit();
		TimestampSettings.textSize = textSize;
	}

	/**
	 * The key timeOffSet must match the one loadSettings reads; if they differed, every load would
	 * fall back to an offset of 0.
	 */
	public static void setTimeOffset(long timeOffset) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("timeOffSet", timeOffset);
		editor.commit();
		TimestampSettings.timeOffset = timeOffset;
	}

	/**
	 * Sets the context first, because getPreferences, and setTextSizeType inside the migration
	 * below, both need it.
	 */
	public static void loadSettings(Context appContext2) {
		appContext = appContext2;
		SharedPreferences preferences = getPreferences();
		// Falls back to CameraSettings.timestampDir, not the initializer's path, so the initial
		// field value is replaced even when nothing is stored.
		stampDirectory = preferences.getString("directory", CameraSettings.timestampDir);
		textSize = preferences.getInt("textSize", 25);
		textColor = preferences.getInt("textColor", 0xFFF0A015);
		includeLocation = preferences.getBoolean("includeLocation", false);
		dateTimeFormat = preferences.getInt("dateTimeFormat", 0);
		dateTimeFormatBasic  = preferences.getInt("dateTimeFormatBasic", 0);
		textBorderWidth = preferences.getInt("textBorderWidth", 1);
		textBorderColor = preferences.getInt("textBorderColor", 0xFF322000);
		// The key usetextBorder has a lowercase t, matching the key setUseTextBorder writes.
		useTextBorder = preferences.getBoolean("usetextBorder", true);
		stampPosition = preferences.getInt("stampPosition", 0);
		includeExtraText = preferences.getBoolean("includeExtraText", false);
		extraText = preferences.getString("extraText", "");
		timeOffset = preferences.getLong("timeOffSet", 0); 
		volumeKeyShutter  = preferences.getBoolean("volumeKeyShutter", false);
		locationOption = preferences.getInt("locationOption", 0);
		backgroundProcessing  = preferences.getBoolean("backgroundProcessing", true);
		gpsOption = preferences.getInt("gpsOption", 1);
		rotatePhoto  = preferences.getBoolean("rotatePhoto", false);
		volumeKeyAdjustExposure = preferences.getBoolean(
				"volumeKeyAdjustExposure", false);
		textMargin = preferences.getInt("textMargin", 25);
		autoTextMargin = preferences.getBoolean("autoTextMargin", true);
		reduceTextSizeToFit = preferences.getBoolean("reduceTextSizeToFit",
				true);
		fontFile = preferences.getString("fontFile", "");
		addLogo  = preferences.getBoolean("addLogo", false);
		volumeKeyAdjustZoom  = preferences.getBoolean("volumeKeyAdjustZoom", false);
		directoryIsUri  = preferences.getBoolean("directoryIsUri", false);
		trialMode  = preferences.getBoolean("trialMode", false);
		trialPics  = preferences.getInt("trialPics", 0);
		viewPhotoWithDefaultApp  = preferences.getBoolean("viewPhotoWithDefaultApp", false);
		// Legacy migration: a stored autoTextSize of true becomes textSizeType 1 and false becomes
		// 3, both committed, and then the key is removed, so this branch runs once for each value
		// written. For example, after setAutoTextSize(false) the next load yields type 3 and
		// leaves no autoTextSize key.
		if (preferences.contains("autoTextSize")) {
			autoTextSize = preferences.getBoolean("autoTextSize", true);
			if (autoTextSize) {
				textSizeType = 1;
				setTextSizeType(1);
			} else {
				textSizeType = 3;
				setTextSizeType(3);
			}
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("autoTextSize");
			editor.commit();		
		} else
			textSizeType = preferences.getInt("textSizeType", 1);
	}

	public static void setDirectory(String Directory) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("directory", Directory);
		editor.commit();
		stampDirectory = Directory;
	}

	public static void setIncludeLocation(boolean includeLocation) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("includeLocation", includeLocation);
		editor.commit();
		TimestampSettings.includeLocation = includeLocation;
	}

	public static int getTextSize() {
		if (CameraSettings.premium || trialMode)
			return textSize;
		else
			return 25;
	}

	public static void setTextColor(int textColor) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("textColor", textColor);
		editor.commit();
		TimestampSettings.textColor = textColor;
	}

	public static void setExtraText(String extraText) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("extraText", extraText);
		editor.commit();
		TimestampSettings.extraText = extraText;
	}
	
	/**
	 * Only stores the legacy key; textSizeType changes on the next loadSettings, which converts
	 * the key and deletes it.
	 */
	public static void setAutoTextSize(boolean autoTextSize) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("autoTextSize", autoTextSize);
		editor.commit();
		TimestampSettings.autoTextSize = autoTextSize;
	}

	public static int getTextColor() {
		if (CameraSettings.premium || trialMode)
			return textColor;
		else
			return 0xFFF0A015;
	}

	/**
	 * No range check here; resetDefaults is where values above 13 are set back to 0.
	 */
	public static void setDateTimeFormat(int dateTimeFormat) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("dateTimeFormat", dateTimeFormat);
		editor.commit();
		TimestampSettings.dateTimeFormat = dateTimeFormat;
	}

	public static void setFontFile(String fontFile) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("fontFile", fontFile);
		editor.commit();
		TimestampSettings.fontFile = fontFile;
	}
	
	public static void setUseTextBorder(boolean useTextBorder) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("usetextBorder", useTextBorder);
		editor.commit();
		TimestampSettings.useTextBorder = useTextBorder;
	}

	public static void setTextBorderWidth(int textBorderWidth) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("textBorderWidth", textBorderWidth);
		editor.commit();
		TimestampSettings.textBorderWidth = textBorderWidth;
	}

	public static void setIncludeExtraText(boolean includeExtraText) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("includeExtraText", includeExtraText);
		editor.commit();
		TimestampSettings.includeExtraText = includeExtraText;
	}

	public static boolean isIncludeLocation() {
		if (CameraSettings.premium || trialMode)
			return includeLocation;
		else
			return false;
	}

	public static int getDateTimeFormat() {
		return dateTimeFormat;
	}

	public static void setTextBorderColor(int textBorderColor) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("textBorderColor", textBorderColor);
		editor.commit();
		TimestampSettings.textBorderColor = textBorderColor;
	}

	public static void setVolumeKeyShutter(boolean volumeKeyShutter) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("volumeKeyShutter", volumeKeyShutter); 
		editor.commit();
		TimestampSettings.volumeKeyShutter = volumeKeyShutter;
	}

	public static int getTextBorderWidth() {
		if (CameraSettings.premium || trialMode)
			return textBorderWidth;
		else
			return 1;
	}

	public static void setStampPosition(int stampPosition) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("stampPosition", stampPosition);
		editor.commit();
		TimestampSettings.stampPosition = stampPosition;
	}

	public static void setBackgroundProcessing(boolean backgroundProcessing) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("backgroundProcessing", backgroundProcessing);
		editor.commit();
		TimestampSettings.backgroundProcessing = backgroundProcessing;
	}

	public static int getTextBorderColor() {
		if (CameraSettings.premium || trialMode)
			return textBorderColor;
		else
			return 0xFF322000;
	}

	public static void setLocationOption(int locationOption) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("locationOption", locationOption);
		editor.commit();
		TimestampSettings.locationOption = locationOption;
	}

	public static void setRotatePhoto(boolean rotatePhoto) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("rotatePhoto", rotatePhoto);
		editor.commit();
		TimestampSettings.rotatePhoto = rotatePhoto;
	}

	public static void setGpsOption(int gpsOption) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("gpsOption", gpsOption);
		editor.commit();
		TimestampSettings.gpsOption = gpsOption;
	}

	public static void setVolumeKeyAdjustExposure(
			boolean volumeKeyAdjustExposure) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("volumeKeyAdjustExposure", volumeKeyAdjustExposure);
		editor.commit();
		TimestampSettings.volumeKeyAdjustExposure = volumeKeyAdjustExposure;
	}

	public static boolean isUseTextBorder() {
		if (CameraSettings.premium || trialMode)
			return useTextBorder;
		else
			return true;
	}

	/**
	 * The locked value 0 equals the load fallback and the reset value.
	 */
	public static int getStampPosition() {
		if (CameraSettings.premium || trialMode)
			return stampPosition;
		else
			return 0;
	}

	public static void setTextMargin(int textMargin) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("textMargin", textMargin);
		editor.commit();
		TimestampSettings.textMargin = textMargin;
	}

	public static void setAutoTextMargin(boolean autoTextMargin) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("autoTextMargin", autoTextMargin);
		editor.commit();
		TimestampSettings.autoTextMargin = autoTextMargin;
	}

	public static void setTextSizeType(int textSizeType) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("textSizeType", textSizeType);
		editor.commit();
		TimestampSettings.textSizeType = textSizeType;
	}

	public static void setReduceTextSizeToFit(boolean reduceTextSizeToFit) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("reduceTextSizeToFit", reduceTextSizeToFit);
		editor.commit();
		TimestampSettings.reduceTextSizeToFit = reduceTextSizeToFit;
	}

	public static boolean isIncludeExtraText() {
		if (CameraSettings.premium || trialMode)
			return includeExtraText;
		else
			return false;
	}

	public static String getExtraText() {
		if (CameraSettings.premium || trialMode)
			return extraText;
		else
			return "";
	}

	/**
	 * The text PhotoStamper writes into the EXIF image description: the extra text.
	 */
	public static String getExifText() {
		// Goes through the gated getter, so it is empty whenever neither premium nor trial mode is
		// set.
		return getExtraText();
	}

	/**
	 * Commits like the other setters; nothing here limits or checks the count.
	 */
	public static void setTrialPics(int trialPics) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("trialPics", trialPics);
		editor.commit();
		TimestampSettings.trialPics= trialPics;
	}

	public static void setAddLogo(boolean addLogo) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("addLogo", addLogo);
		editor.commit();
		TimestampSettings.addLogo = addLogo;
	}

	/**
	 * Gated, unlike getElapsedTime, which subtracts the raw field even when locked.
	 */
	public static long getTimeOffset() {
		if (CameraSettings.premium || trialMode)
				return timeOffset;
		else
			return 0;
	}

	public static void setDateTimeFormatBasic(int dateTimeFormatBasic) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("dateTimeFormatBasic", dateTimeFormatBasic);
		editor.commit();
		TimestampSettings.dateTimeFormatBasic = dateTimeFormatBasic;
	}

	public static void setVolumeKeyAdjustZoom(boolean volumeKeyAdjustZoom) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("volumeKeyAdjustZoom", volumeKeyAdjustZoom);
		editor.commit();
		TimestampSettings.volumeKeyAdjustZoom = volumeKeyAdjustZoom;
	}

	/**
	 * Recomputed on every call from the raw timeOffset; for example, with the clock at 10,000,000
	 * ms and an offset of 60,000 it returns 9,940,000, one minute earlier.
	 */
	public static long getElapsedTime() {
		TimestampSettings.elapsedTime = System.currentTimeMillis() - timeOffset;
		return elapsedTime;
	}

	public static void setDirectoryIsUri(boolean isUri) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("directoryIsUri", isUri);
		editor.commit();
		TimestampSettings.directoryIsUri= isUri;
	}

	/**
	 * Enabling it unlocks every gated getter at once, since each reads this field on every call.
	 */
	public static void setTrialMode(boolean trialMode) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("trialMode", trialMode);
		editor.commit();
		TimestampSettings.trialMode= trialMode;
	}

	public static boolean isVolumeKeyShutter() {
		if (CameraSettings.premium || trialMode)
			return volumeKeyShutter;
		else
			return false;	
	}

	public static int getLocationOption() {
		if (CameraSettings.premium || trialMode)
			return locationOption;
		else
			return 0;	
	}

	public static void setViewPhotoWithDefaultApp(boolean viewPhotoWithDefaultApp) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("viewPhotoWithDefaultApp", viewPhotoWithDefaultApp);
		editor.commit();
		TimestampSettings.viewPhotoWithDefaultApp= viewPhotoWithDefaultApp;
	}

	/**
	 * Not gated, unlike most getters in this class.
	 */
	public static boolean isBackgroundProcessing() {
			return backgroundProcessing;
	}

	public static int getGpsOption() {
		if (CameraSettings.premium || trialMode)
			return gpsOption;
		else
			return 1;	
	}

	public static boolean isRotatePhoto() {
		if (CameraSettings.premium || trialMode)
			return rotatePhoto;
		else
			return false;	
	}

	public static boolean isVolumeKeyAdjustExposure() {
		if (CameraSettings.premium || trialMode)
			return volumeKeyAdjustExposure;
		else
			return false;	
	}

	/**
	 * The locked value 25 equals the initial, load-fallback and reset values.
	 */
	public static int getTextMargin() {
		if (CameraSettings.premium || trialMode)
			return textMargin;
		else
			return 25;
	}

	public static boolean isAutoTextMargin() {
		if (CameraSettings.premium || trialMode)
			return autoTextMargin;
		else
			return true;
	}

	/**
	 * The locked value false differs from the load fallback of true.
	 */
	public static boolean isReduceTextSizeToFit() {
		if (CameraSettings.premium || trialMode)
			return reduceTextSizeToFit;
		else
			return false;
	}

	public static String getFontFile() {
		if (CameraSettings.premium || trialMode)
			return fontFile;
		else
			return "";
	}

	public static boolean isAddLogo() {
		if (CameraSettings.premium || trialMode)
			return addLogo;
		else
			return false;
	}

	/**
	 * The locked value 1 is the type the legacy migration assigns when autoTextSize is true.
	 */
	public static int getTextSizeType() {
		if (CameraSettings.premium || trialMode)
			return textSizeType;
		else
			return 1;
	}

	/**
	 * The volume-key flags are gated here, while SilentSettings returns its copies of the same
	 * keys without any gate.
	 */
	public static boolean isVolumeKeyAdjustZoom() {
		if (CameraSettings.premium || trialMode)
			return volumeKeyAdjustZoom;
		else
			return false;
	}

}
