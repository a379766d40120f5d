/*
 * App-wide settings kept in mutable static fields, read and written directly by other code with no
 * synchronization. It also fixes two media folder paths under external storage once, when the
 * class loads, and builds the package and display name for the trial, debug or full build.
 */
package com.garretra.camera.settings;

import android.os.Environment;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;

public class CameraSettings {

    public static int photoLimit = 5;
    public static boolean trial = false;
    public static boolean debug = false;
    public static boolean premium = false;
    public static boolean showTutorial = false;
    public static boolean proFeatures = false;
    public static boolean logging = false;

    /**
     * Evaluated once at class load; later changes to external storage are not reflected in these
     * paths.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().toString();
    /**
     * Joining can give a doubled slash when the storage path ends in one, so replace collapses it:
     * "/sdcard/" + "/AATimestampCamera" becomes "/sdcard//AATimestampCamera", then
     * "/sdcard/AATimestampCamera".
     */
    public static final String timestampDir = (externalStorageDir + "/AATimestampCamera").replace("//", "/");
    public static final String silentDir = (externalStorageDir + "/AASilentCamera").replace("//", "/");

    public static String getPackageName(boolean trialVersion) {
        return (trialVersion ? "com.garretra.timestampcamera.trial" : "com.garretra.timestampcamera");
    }

    /**
     * The result comes from the static trial and debug flags, with trial checked first, so trial
     * and debug both true yields the trial name; the trialVersion argument is not read.
     */
    public static String getAppName(boolean trialVersion) {
        return (trial ? LocalizedStrings.getString(StringResources.app_name_timestamp_camera_trial) : (debug ? LocalizedStrings.getString(StringResources.app_name_timestamp_camera_debug)
                : LocalizedStrings.getString(StringResources.app_name_timestamp_camera)));
    }

}
