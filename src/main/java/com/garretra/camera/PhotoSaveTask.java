/*
 * Background task that drains burst frames from the activity, writes each one as a JPEG and
 * records its path. On the UI thread it then either hands the paths to the media scanner or opens
 * a selection screen. onPreExecute signals the save start and sets a name prefix that all frames
 * share. doInBackground loops until the buffer is empty and the burst has stopped. onPostExecute
 * clears the buffer, signals the save end and branches on success. Errors are stored in failed and
 * lastErrorMessage rather than thrown.
 */
package com.garretra.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.res.StringResources;
import com.garretra.silentcamera.BurstShotsSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * saves the burst shots in the background
 */
class PhotoSaveTask extends AsyncTask {
		
	final AASilentCameraActivity activity;
	/**
	 * Set by saveImages on any exception or out-of-memory error and read in finishSaving, which
	 * resets it on the failure path.
	 */
	boolean failed = false;

	PhotoSaveTask(AASilentCameraActivity act) {
		activity = act;
	}

	/**
	 * save the burst shots to the storage
	 */
	protected Void saveImages(Void... params) {
		try {
			// The loop keeps going while the burst is still capturing, even when the buffer is
			// briefly empty; a null poll sleeps 100 ms before checking again.
			while (!activity.frameBuffers.isEmpty()||activity.isBurstRunning) {
				byte[] frameData = activity.pollFrameBuffer();
				if (frameData==null) {
					try {
						Thread.sleep(100);
					} catch (Exception e) {
						
					}
				} else {
					// save the burst shots
					File newDir = new File(activity.saveDirectory);
					if (!newDir.exists()) {
						newDir.mkdirs();
					}
					Date d = new Date();
					// Auto save writes straight into saveDirectory; otherwise frames go to a temp
					// subfolder for later manual selection. Each name joins the formatted date,
					// the BS_ prefix from onPreExecute and the current millis.
					if (activity.burstAutoSave) {
						// auto save mode
						// saves directly to the camera folder
						activity.lastPhotoPath = activity.saveDirectory+
								"/"+AASilentCameraActivity.fileDateFormat.format(d)+"_"+activity.lastPhotoName+"_"+
								System.currentTimeMillis()+".jpg";						
					} else {
						// save to the temp folder first
						// for later manual selection processing
						File newDir2 = new File(activity.saveDirectory+"/temp/");
						if (!newDir2.exists()) {
							newDir2.mkdirs();
						}
						activity.lastPhotoPath = activity.saveDirectory+
								"/temp/"+AASilentCameraActivity.fileDateFormat.format(d)+"_"+activity.lastPhotoName+"_"+
								System.currentTimeMillis()+".jpg";
					}
					File file = new File(activity.lastPhotoPath);
					FileOutputStream out = new FileOutputStream(file);
					try {
						// With rotation on, the frame is decoded, rotated by savedRotation and
						// compressed at quality 95, so the EXIF angle written later is 0;
						// otherwise the raw NV21 frame is compressed unrotated and savedRotation
						// goes into the EXIF instead.
						if (SilentSettings.isRotatePhoto()) {
							Bitmap bitmap = BitmapUtils.yuvToBitmap(frameData, 
									activity.previewSize.width, 
									activity.previewSize.height);
							if (AASilentCameraActivity.savedRotation!=0) {
								bitmap = BitmapUtils.rotate(bitmap, 
										AASilentCameraActivity.savedRotation, true);
							}
							bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);				
						} else {
							YuvImage image = new YuvImage(frameData, ImageFormat.NV21, 
									activity.previewSize.width, activity.previewSize.height, null);
					       	image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 
					       			95, out);
						}
					} finally {
						// The stream is closed before saveExif, so the JPEG on disk is complete; a failed
						// write closes it too.
						out.close();
					}
					// A path is added only after its JPEG was written and closed, so burstFrames
					// lists written files only.
					activity.burstFrames.add(activity.lastPhotoPath);
					activity.saveExif(activity.lastPhotoPath, 
							(SilentSettings.isRotatePhoto()?0:AASilentCameraActivity.savedRotation));
				}
			}
			return null;
		} catch (Exception e) {
			// Any exception ends the whole loop and may leave frames in the buffer; the
			// exception's message, or its toString when the message is null, goes to
			// lastErrorMessage.
			failed = true;
			if (e.getMessage()!=null) {
				AASilentCameraActivity.lastErrorMessage = e.getMessage();
			} else {
				AASilentCameraActivity.lastErrorMessage = e.toString();
			}
		} catch (OutOfMemoryError ome) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch; a
			// localized message replaces its text.
			failed = true;
			AASilentCameraActivity.lastErrorMessage = LocalizedStrings.getString(StringResources.out_of_memory_error);					
		} 
		return null;
	}
	
	protected void finishSaving(Void res) {
		// clear the buffer
		activity.frameBuffers.clear();
		// The save-end message is sent on every outcome, success or failure, after the buffer has
		// been cleared.
		Message msg = Message.obtain(AASilentCameraActivity.uiHandler, AASilentCameraActivity.MSG_BURST_SAVE_END);
		AASilentCameraActivity.uiHandler.sendMessage(msg);
		if (!failed) {
			if (activity.burstFrames.size()>0) {
				if (activity.burstAutoSave) {
					// media scanning
					String[] frameArray = new String[activity.burstFrames.size()];
					for (int i=0;i<activity.burstFrames.size();i++) {
						frameArray[i] = activity.burstFrames.get(i);
					}
					MediaScannerConnection.scanFile(activity, 
							frameArray, null, 
							new PhotoScanListener(this));
					Toast.makeText(activity, LocalizedStrings.getString(
					StringResources.photos_saved), Toast.LENGTH_SHORT).
							show();
					// now that we have the file saved
					// change the thumbnail preview
					activity.refreshThumbnail();
					AASilentCameraActivity.isSuperSilentCaptureMode = true;
					activity.burstGalleryAvailable = true;
					activity.burstGalleryButton.setVisibility(View.VISIBLE);
				} else {
					// now display the photo selection grid
					Intent intent = new Intent(activity.getBaseContext(), 
							BurstShotsSelectActivity.class);
					// A clone is passed because burstFrames is cleared right after. The selection
					// screen gets the same EXIF angle rule used by saveExif, along with the save
					// directory.
					intent.putStringArrayListExtra(
							"PhotoPaths", (ArrayList) activity.burstFrames.clone());
					intent.putExtra("CurrentAngle", (SilentSettings.isRotatePhoto()?0:AASilentCameraActivity.savedRotation));
					intent.putExtra("PictureDirectory", activity.saveDirectory);
					activity.burstFrames.clear();
					activity.startActivityForResult(intent, AASilentCameraActivity.REQUEST_BURST_SELECT);
				}
			} else {
				// No frames were written, so the code only returns to super-silent capture mode.
				AASilentCameraActivity.isSuperSilentCaptureMode = true;
			}
		} else {
			// On failure, the activity's capture message is sent and failed is cleared before
			// capture mode is restored.
			activity.sendCaptureMessage();
			failed = false;
			AASilentCameraActivity.isSuperSilentCaptureMode = true;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The raw-typed AsyncTask callbacks delegate to the typed saveImages and finishSaving
		// helpers.
		return saveImages((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishSaving((Void) result);
	}

	@Override
	protected void onPreExecute() {
		Message msg = Message.obtain(AASilentCameraActivity.uiHandler, AASilentCameraActivity.MSG_BURST_SAVE_START);
		AASilentCameraActivity.uiHandler.sendMessage(msg);
		// The prefix is set before the background loop starts, so every frame of one burst carries
		// the same BS_ name part.
		activity.lastPhotoName = "BS_"+System.currentTimeMillis();
	}
}
