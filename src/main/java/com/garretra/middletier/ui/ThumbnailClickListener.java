/*
 * Opens the thumbnail whose position is the clicked view's id. In default-app mode it starts a
 * MediaScanner on the file. Otherwise it launches ViewImagesActivity for either the document tree
 * or the plain directory. In every branch, a missing file shows a localized file-deleted toast
 * instead.
 */
package com.garretra.middletier.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretra.res.StringResources;
import com.garretra.middletier.localization.LocalizedStrings;

import java.io.File;

class ThumbnailClickListener implements View.OnClickListener {
	final GalleryAdapter adapter;
	
	ThumbnailClickListener(GalleryAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void onClick(View v) {
		int position = v.getId();
		if (adapter.activity.viewWithDefaultApp) {
			File file = adapter.activity.files[position];
			if (file.exists()) {
				new MediaScanner(adapter.activity, file, adapter.activity);
			} else {
				Toast.makeText(adapter.activity, LocalizedStrings.getString(StringResources.file_deleted), Toast.LENGTH_LONG).show();
			}
		} else {
		
			if (adapter.activity.useDocumentUri) {
				if (adapter.activity.documentFiles[position].exists()) {
					try {
						@SuppressWarnings("rawtypes")
						Class cls = Class.forName("com.garretra.camera.ViewImagesActivity");
						Intent intent = new Intent(adapter.activity, cls);
						// Sends directoryUri as true and the document root's URI string as
						// directory. currentItem goes as a String, so position 3 becomes "3".
						intent.putExtra("directoryUri", true);
						intent.putExtra("directory", adapter.activity.documentRoot.getUri().toString());
						intent.putExtra("currentItem", position+"");
						adapter.activity.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(adapter.activity, LocalizedStrings.getString(StringResources.file_deleted), Toast.LENGTH_LONG).show();
				}
			} else {
				File file = adapter.activity.files[position];
			
				if (file.exists()) {
					try {
						@SuppressWarnings("rawtypes")
						Class cls = Class.forName("com.garretra.camera.ViewImagesActivity");
						Intent intent = new Intent(adapter.activity, cls);
						// Same launch as above, but with the activity's directory path and no
						// directoryUri extra.
						intent.putExtra("directory", adapter.activity.directory);
						intent.putExtra("currentItem", position+"");
						adapter.activity.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(adapter.activity, LocalizedStrings.getString(StringResources.file_deleted), Toast.LENGTH_LONG).show();
				}
		  }
	   }
	}

}
