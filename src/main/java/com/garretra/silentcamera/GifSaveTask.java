/*
 * Runs in three steps. onPreExecute starts the shared saving state through PhotoSaveTask.
 * doInBackground decodes, rotates and encodes each selected photo in index order, reporting
 * progress as it goes. onPostExecute ends the saving state, then either deletes the file and shows
 * the error, or marks the activity saved, shows a toast and starts a media scan. Errors wait in
 * errorMessage because the background step cannot show a toast; both IOException text and
 * out-of-memory end up there.
 */
package com.garretra.silentcamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.MediaScanner;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.res.StringResources;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * Writes the selected burst photos as one animated GIF into pictureDirectory, named by the time,
 * e.g. "2016-01-19-10-30-00.gif". Each photo is decoded at 1/sampleSize of its size, turned by
 * currentAngle, and shown 1/fps s. When the file has been scanned the activity opens it in a
 * viewer (onFileScanned).
 */
class GifSaveTask extends AsyncTask {
	final BurstShotsSelectActivity activity;
	private File gifFile;
	private String errorMessage;

	GifSaveTask(BurstShotsSelectActivity activity) {
		this.activity = activity;
	}

	protected Void saveGif(Void... params) {
		File dir = new File(activity.pictureDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		gifFile = new File(dir, BurstShotsSelectActivity.timestampFormat.format(new Date()) + ".gif");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Example: sampleSize 2 decodes a 4000x3000 photo as about 2000x1500 before it becomes a
		// frame.
		options.inSampleSize = activity.sampleSize;
		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(gifFile));
			try {
				// GIF delays are in 1/100 s: 5 fps gives 20.
				GifEncoder encoder = new GifEncoder(out, Math.round(100f / activity.fps));
				int count = 0;
				for (int i = 0; i < activity.selected.length; i++) {
					if (activity.selected[i]) {
						// Only selected indices become frames, in photoPaths order. count numbers
						// the frames written so far for the progress report.
						Bitmap bitmap = BitmapFactory.decodeFile(activity.photoPaths.get(i), options);
						if (activity.currentAngle != 0) {
							bitmap = BitmapUtils.rotate(bitmap, activity.currentAngle, true);
						}
						encoder.addFrame(bitmap);
						// addFrame has already copied the pixels, so the bitmap can be recycled at
						// once.
						bitmap.recycle();
						PhotoSaveTask.reportProgress(++count, gifFile.getName());
					}
				}
				encoder.finish();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Caught outside the loop, so the first failure stops the whole GIF. finishSaving
			// deletes the partial file.
			errorMessage = e.toString();
		} catch (OutOfMemoryError e) {
			errorMessage = LocalizedStrings.getString(StringResources.out_of_memory_error);
		}
		return null;
	}

	protected void finishSaving(Void result) {
		PhotoSaveTask.endSaving(activity);
		if (errorMessage != null) {
			// gifFile is set before anything that can fail, so it is never null here.
			gifFile.delete();
			Toast.makeText(activity, LocalizedStrings.getString(StringResources.error) + ": " + errorMessage, Toast.LENGTH_LONG).show();
			return;
		}
		// saved is a static flag on the activity class, not on this instance.
		BurstShotsSelectActivity.saved = true;
		Toast.makeText(activity, LocalizedStrings.getString(StringResources.gif_file_saved), Toast.LENGTH_SHORT).show();
		new MediaScanner(activity, gifFile, activity);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the saving state is in place before the
		// first frame is read.
		PhotoSaveTask.startSaving(activity);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveGif();
	}

	@Override
	protected void onPostExecute(Object result) {
		finishSaving((Void) result);
	}
}
