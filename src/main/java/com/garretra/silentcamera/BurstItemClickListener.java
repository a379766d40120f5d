/*
 * Opens the burst viewer for one folder when its gallery row is tapped, passing the folder's file
 * paths and subfolder list as two string lists.
 */
package com.garretra.silentcamera;

import android.content.Intent;
import android.view.View;

import com.garretra.camera.settings.MediaFolder;

class BurstItemClickListener implements View.OnClickListener {
	final BurstGalleryAdapter adapter;

	BurstItemClickListener(BurstGalleryAdapter adapter, MediaFolder photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	private final MediaFolder photo;

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.getBaseContext(), BurstShotsActivity.class);
		// The viewer reads these two lists as parallel lists, so entry i of each must describe the
		// same photo.
		intent.putStringArrayListExtra("photoPaths", photo.getFiles());
		intent.putStringArrayListExtra("photoIDs", photo.getSubfolders());
		// Started for a result with request code 1000, so the gallery activity gets a callback
		// when the viewer closes.
		adapter.activity.startActivityForResult(intent, 1000);
	}
}
