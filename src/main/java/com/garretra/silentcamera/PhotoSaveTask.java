/*
 * Saves the ticked burst photos as an AsyncTask. onPreExecute marks the activity busy and opens a
 * progress dialog. doInBackground copies each ticked photo on a worker thread and posts progress
 * to the activity's static handler. onPostExecute closes the dialog, media-scans the copies and
 * toasts the outcome. The activity's selected, photoPaths and pictureDirectory are read from the
 * worker thread while busy and saving are set.
 */
package com.garretra.silentcamera;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.ProgressDialogHelper;
import com.garretra.middletier.utils.FileUtils;
import com.garretra.res.StringResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies the selected burst photos out of the temp folder into pictureDirectory under their own
 * names, so the "_BS_<id>_" part by which BurstGalleryActivity groups them is kept, then
 * media-scans the copies. They are copied, not moved: DiscardChangesListener deletes the whole
 * temp folder on leaving.
 */
class PhotoSaveTask extends AsyncTask {
	final BurstShotsSelectActivity activity;
	/**
	 * Absolute paths of the copies made so far; written on the worker thread and read in
	 * onPostExecute, which runs after doInBackground returns.
	 */
	private final ArrayList<String> savedPaths = new ArrayList<String>();
	/**
	 * Stays null unless a copy threw; when set, the success flag and success toast are skipped.
	 */
	private String errorMessage;

	PhotoSaveTask(BurstShotsSelectActivity activity) {
		this.activity = activity;
	}

	/** Shows the progress dialog before BurstShotsHandler's first message 100 can reach it. */
	static void startSaving(BurstShotsSelectActivity activity) {
		activity.busy = true;
		activity.saving = true;
		activity.savingDialog = new ProgressDialogHelper(activity);
		activity.savingDialog.show(LocalizedStrings.getString(StringResources.processing), "", null, null, activity.selectedCount);
	}

	/**
	 * Called after a failed copy as well as after success, so busy and saving are cleared either
	 * way.
	 */
	static void endSaving(BurstShotsSelectActivity activity) {
		activity.savingDialog.dismissDialog();
		activity.busy = false;
		activity.saving = false;
	}

	/** Reports the count done so far and the name being written through message 100. */
	static void reportProgress(int count, String name) {
		// count is 1-based: after the first copy it is 1, so the last report equals selectedCount
		// when no copy fails.
		BurstShotsSelectActivity.pendingIndex = count;
		BurstShotsSelectActivity.pendingPath = name;
		BurstShotsSelectActivity.handler.sendEmptyMessage(100);
	}

	protected Void savePhotos(Void... params) {
		File dir = new File(activity.pictureDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// One try around the whole loop: the first failing copy stops the rest, and the copies
		// already made stay in savedPaths to be scanned.
		try {
			for (int i = 0; i < activity.selected.length; i++) {
				if (activity.selected[i]) {
					File source = new File(activity.photoPaths.get(i));
					File copy = new File(dir, source.getName());
					copyFile(source, copy);
					savedPaths.add(copy.getAbsolutePath());
					// For selected = {true, false, true} this reports (1, name of photo 0) and
					// then (2, name of photo 2).
					reportProgress(savedPaths.size(), copy.getName());
				}
			}
		} catch (IOException e) {
			// toString gives the exception class and its message, which the error toast shows.
			errorMessage = e.toString();
		}
		return null;
	}

	private static void copyFile(File source, File target) throws IOException {
		FileUtils.copy(new FileInputStream(source), target);
	}

	protected void finishSaving(Void result) {
		endSaving(activity);
		if (!savedPaths.isEmpty()) {
			// Scans even after an error, so photos copied before the failure still reach the
			// gallery.
			MediaScannerConnection.scanFile(activity, savedPaths.toArray(new String[savedPaths.size()]), null, null);
		}
		if (errorMessage != null) {
			Toast.makeText(activity, LocalizedStrings.getString(StringResources.error) + ": " + errorMessage, Toast.LENGTH_LONG).show();
			// Leaves saved as it was when any copy failed.
			return;
		}
		BurstShotsSelectActivity.saved = true;
		Toast.makeText(activity, LocalizedStrings.getString(StringResources.photos_saved), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPreExecute() {
		startSaving(activity);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Takes no arguments: the task works only from the activity's fields.
		return savePhotos();
	}

	@Override
	protected void onPostExecute(Object result) {
		finishSaving((Void) result);
	}
}
