/*
 * Runs as a background loop that polls the activity's processingQueue every 200 ms until the
 * activity is marked destroyed. For each queued style, it decodes the saved image, reads its EXIF
 * orientation, optionally rotates it, stamps it with PhotoStamper, deletes the source file and
 * records where the result went. Progress bar, thumbnail and error messages reach the UI through
 * the activity's static handler.
 */
package com.garretra.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Message;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.camera.settings.WatermarkStyle;
import com.garretra.camera.stamp.PhotoStamper;

import java.io.File;

// Watermark the photos.
class PhotoProcessingRunnable implements Runnable {
	final TimestampCameraActivity activity;
	PhotoProcessingRunnable(TimestampCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean processing = false;
		while (!activity.destroyed) {
			// msgShowProcessingBar goes out once per batch, and msgHideProcessingBar once after that batch
			// drains.
			if (activity.processingQueue.size() > 0) {
				Message msg = Message.obtain(TimestampCameraActivity.uiHandler, TimestampCameraActivity.msgShowProcessingBar);
				TimestampCameraActivity.uiHandler.sendMessage(msg);
				processing = true;
			}
			while (activity.processingQueue.size() > 0) {
				WatermarkStyle setting = activity.processingQueue.poll();
				try {
					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					// inMutable asks the decoder for a bitmap whose pixels can be changed.
					bitmapOptions.inMutable = true;
					Bitmap b = BitmapFactory.decodeFile(setting.getOutputName(), bitmapOptions);

					ExifInterface ei = new ExifInterface(setting.getOutputName());
					// A missing orientation tag reads as ORIENTATION_NORMAL.
					int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					
					// With rotation on, the pixels are turned to match the EXIF value and the
					// style gets ORIENTATION_NORMAL; otherwise the original EXIF value is passed
					// on in the style.
					if (TimestampSettings.isRotatePhoto()) {
						b = activity.rotateBitmap(b, orientation);
						setting.setOrientation(ExifInterface.ORIENTATION_NORMAL);
					} else {
						setting.setOrientation(orientation);
					}
					
					PhotoStamper.stampPhoto(b, setting);
					// Delete the temporary file
					File tmpFile = new File(setting.getOutputName());
					tmpFile.delete();
					
					// With a directory Uri, the output document becomes lastPhotoUri; otherwise
					// the directory path becomes lastPhotoPath and is scanned into the media
					// store.
					if (TimestampSettings.isDirectoryUri()) {
						activity.lastPhotoUri = setting.getOutputDocument();
					} else {
						
						// Update media scanner
						activity.lastPhotoPath = setting.getDirectory();
						MediaScannerConnection.scanFile(activity,
							new String[] {activity.lastPhotoPath}, null, new MediaScanCompletedListener(this));
									
					}
					
					Message msg = Message.obtain(TimestampCameraActivity.uiHandler, TimestampCameraActivity.msgRefreshThumbnail);
					TimestampCameraActivity.uiHandler.sendMessage(msg);
					
					// The photo count rises only for a photo that completes without an exception.
					activity.incrementPhotoCount();
				} catch (Exception e) {
					// The failure text (toString() when there is no message) goes to errorMessage,
					// and the loop continues with the next queued photo.
					if (e.getMessage() != null) {
						TimestampCameraActivity.errorMessage = e.getMessage();
					}
					else {
						TimestampCameraActivity.errorMessage = e.toString();
					}
					activity.sendErrorMessage();
				}
			}
			if (processing) {
				Message msg = Message.obtain(TimestampCameraActivity.uiHandler, TimestampCameraActivity.msgHideProcessingBar);
				TimestampCameraActivity.uiHandler.sendMessage(msg);
				processing = false;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
