/*
 * Keeps the silent camera's settings in static fields and mirrors each change into the app's
 * default SharedPreferences. loadSettings stores the context and fills the loaded fields from
 * preferences, with fixed fallbacks for missing keys. Each setter commits its key synchronously
 * and only then updates the field, so the getters, which just return fields, reflect the last
 * committed write. Several keys (directory, includeLocation, volumeKeyShutter, rotatePhoto and
 * both volume-key adjust flags) have the same names TimestampSettings uses, so with a context from
 * the same app both classes read and write the same stored values.
 */
package com.garretra.camera.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

public class SilentSettings {
	/**
	 * Read once at class initialization; only the initial silentDirectory uses it, and
	 * loadSettings replaces that value.
	 */
	private static String externalStorageDir = Environment
			.getExternalStorageDirectory().toString();
	/**
	 * Null until loadSettings runs; getPreferences, and so every setter, depends on it being set
	 * first.
	 */
	private static Context appContext;
	private static String silentDirectory = externalStorageDir
			+ "/AASilentCamera";
	/**
	 * Only loadSettings assigns includeLocation, photoQuality and gpsTagging; this class has no
	 * setter for them.
	 */
	private static boolean includeLocation = false;
	private static int photoQuality = 95;
	private static boolean volumeKeyShutter = false;
	private static boolean volumeKeyAdjustExposure = false;
	private static boolean volumeKeyAdjustZoom = false;
	private static boolean silentFrontPicturesizeSelected = false;
	private static boolean silentBackPicturesizeSelected = false;
	private static boolean mute = true;
	private static boolean vibrate = false;
	/**
	 * No initializer, so both read 0 until loadSettings assigns the stored values or the fallbacks
	 * 5 and 30.
	 */
	private static int burstMaxFrames, burstMaxShots;
	private static boolean burstAutoSave = false;
	private static boolean rotatePhoto = false;
	private static boolean gpsTagging = false;

	public static String getDirectory() {
		return silentDirectory;
	}

	/**
	 * Camera ID 0 selects the back-camera flag and any other ID, such as 1, the front-camera flag;
	 * the chosen setter commits before updating the field.
	 */
	public static void setPicturesizeSelected(int cameraID, boolean value) {
		if (cameraID == 0)
			setSilentBackPicturesizeSelected(value);
		else
			setSilentFrontPicturesizeSelected(value);
	}

	/**
	 * Looks up the default preferences for the stored appContext on each call instead of caching
	 * the instance.
	 */
	private static SharedPreferences getPreferences() {
		SharedPreferences preferences = null;
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		return preferences;
	}

	/**
	 * Must run before any setter, since it sets the context they use. Each missing key falls back
	 * to a fixed value; for example, an empty store gives burstMaxFrames 5, burstMaxShots 30,
	 * photoQuality 95 and mute true.
	 */
	public static void loadSettings(Context appContext2) {
		appContext = appContext2;
		SharedPreferences preferences = getPreferences();
		// Falls back to CameraSettings.silentDir rather than the initializer's external-storage
		// path, so the initial field value is replaced even when nothing is stored.
		silentDirectory = preferences.getString("directory", CameraSettings.silentDir);
		includeLocation = preferences.getBoolean("includeLocation", false);
		photoQuality = preferences.getInt("photoQuality", 95);
		volumeKeyShutter = preferences.getBoolean("volumeKeyShutter", false);
		silentFrontPicturesizeSelected = preferences.getBoolean(
				"silentFrontPicturesizeSelected", false);
		silentBackPicturesizeSelected = preferences.getBoolean(
				"silentBackPicturesizeSelected", false);
		mute = preferences.getBoolean("mute", true);
		vibrate = preferences.getBoolean("vibrate", false);
		burstMaxFrames = preferences.getInt("burstMaxFrames", 5);
		burstMaxShots = preferences.getInt("burstMaxShots", 30);
		burstAutoSave = preferences.getBoolean("burstAutoSave", false);
		rotatePhoto = preferences.getBoolean("rotatePhoto", false);
		// The key is spelled GPSTagging, unlike the field; any writer of this setting must use
		// that exact key.
		gpsTagging = preferences.getBoolean("GPSTagging", false);
		volumeKeyAdjustExposure = preferences.getBoolean(
				"volumeKeyAdjustExposure", false);
		volumeKeyAdjustZoom = preferences.getBoolean("volumeKeyAdjustZoom",
				false);
	}

	/**
	 * commit() writes synchronously before the field changes, so a later loadSettings reads back
	 * the same directory.
	 */
	public static void setDirectory(String Directory) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("directory", Directory);
		editor.commit();
		silentDirectory = Directory;
	}

	public static void setVolumeKeyShutter(boolean volumeKeyShutter) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("volumeKeyShutter", volumeKeyShutter);
		editor.commit();
		SilentSettings.volumeKeyShutter = volumeKeyShutter;		
	}

	/**
	 * Uses the same ID rule as setPicturesizeSelected: 0 reads the back-camera flag, anything else
	 * the front-camera flag.
	 */
	public static boolean isPicturesizeSelected(int cameraID) {
		if (cameraID == 0)
			return isSilentBackPicturesizeSelected();
		else
			return isSilentFrontPicturesizeSelected();
	}

	public static void setBurstMaxFrames(int burstMaxFrames) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("burstMaxFrames", burstMaxFrames);
		editor.commit();
		SilentSettings.burstMaxFrames = burstMaxFrames;
	}

	public static void setSilentFrontPicturesizeSelected(
			boolean silentFrontPicturesizeSelected) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("silentFrontPicturesizeSelected",
				silentFrontPicturesizeSelected);
		editor.commit();
		SilentSettings.silentFrontPicturesizeSelected = silentFrontPicturesizeSelected;
	}

	public static boolean isIncludeLocation() {
		return includeLocation;
	}

	public static void setBurstMaxShots(int burstMaxShots) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("burstMaxShots", burstMaxShots);
		editor.commit();
		SilentSettings.burstMaxShots = burstMaxShots;
	}

	public static void setSilentBackPicturesizeSelected(
			boolean silentBackPicturesizeSelected) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("silentBackPicturesizeSelected",
				silentBackPicturesizeSelected);
		editor.commit();
		SilentSettings.silentBackPicturesizeSelected = silentBackPicturesizeSelected;
	}

	public static boolean isVolumeKeyShutter() {
		return volumeKeyShutter;
	}

	public static void setMute(boolean mute) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("mute", mute);
		editor.commit();
		SilentSettings.mute = mute;
	}

	public static boolean isSilentFrontPicturesizeSelected() {
		return silentFrontPicturesizeSelected;
	}

	public static void setVibrate(boolean vibrate) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("vibrate", vibrate);
		editor.commit();
		SilentSettings.vibrate = vibrate;
	}

	public static boolean isSilentBackPicturesizeSelected() {
		return silentBackPicturesizeSelected;
	}

	public static void setBurstAutoSave(boolean burstAutoSave) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("burstAutoSave", burstAutoSave);
		editor.commit();
		SilentSettings.burstAutoSave = burstAutoSave;
	}

	public static boolean isMute() {
		return mute;
	}

	public static void setRotatePhoto(boolean rotatePhoto) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("rotatePhoto", rotatePhoto);
		editor.commit();
		SilentSettings.rotatePhoto = rotatePhoto;
	}

	public static boolean isVibrate() {
		return vibrate;
	}

	public static int getBurstMaxFrames() {
		return burstMaxFrames;
	}

	public static void setVolumeKeyAdjustZoom(boolean volumeKeyAdjustZoom) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("volumeKeyAdjustZoom", volumeKeyAdjustZoom);
		editor.commit();
		SilentSettings.volumeKeyAdjustZoom = volumeKeyAdjustZoom;
	}

	public static int getBurstMaxShots() {
		return burstMaxShots;
	}

	public static void setVolumeKeyAdjustExposure(
			boolean volumeKeyAdjustExposure) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("volumeKeyAdjustExposure", volumeKeyAdjustExposure);
		editor.commit();
		SilentSettings.volumeKeyAdjustExposure = volumeKeyAdjustExposure;
	}

	public static boolean isBurstAutoSave() {
		return burstAutoSave;
	}

	public static boolean isRotatePhoto() {
		return rotatePhoto;
	}

	public static boolean isGPSTagging() {
		return gpsTagging;
	}

	public static boolean isVolumeKeyAdjustZoom() {
		return volumeKeyAdjustZoom;
	}

	public static boolean isVolumeKeyAdjustExposure() {
		return volumeKeyAdjustExposure;
	}

}
