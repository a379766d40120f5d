package com.garretra.middletier.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretra.res.StringResources;
import com.garretra.middletier.localization.LocalizedStrings;

import java.io.File;

/**
 * Opens the tapped thumbnail. The view id is used as the item's index into the activity's files or
 * documentFiles arrays.
 */
class ThumbnailClickListener implements View.OnClickListener {
	final GalleryAdapter holder;
	
	ThumbnailClickListener(GalleryAdapter holder) {
		this.holder = holder;
	}
	
	public void onClick(View v) {
		int position = v.getId();
		// In default-app mode the file goes to MediaScanner instead of the in-app viewer. A file
		// removed since listing only shows a toast.
		if (holder.activity.viewWithDefaultApp) {
			File file = holder.activity.files[position];
			if (file.exists()) {
				new MediaScanner(holder.activity, file, holder.activity);
			} else {
				Toast.makeText(holder.activity, LocalizedStrings.getString(StringResources.file_deleted), Toast.LENGTH_LONG).show();
			}
		} else {
		
			if (holder.activity.useDocumentUri) {
				if (holder.activity.documentFiles[position].exists()) {
					try {
						@SuppressWarnings("rawtypes")
						Class cls = Class.forName("com.garretra.camera.ViewImagesActivity");
						Intent intent = new Intent(holder.activity, cls);
						// Set only on the document branch. The plain-file branch below sends
						// "directory" without this flag.
						intent.putExtra("directoryUri", true);
						intent.putExtra("directory", holder.activity.documentRoot.getUri().toString());
						// The position travels as a string, e.g. position 3 becomes "3".
						intent.putExtra("currentItem", position+"");
						holder.activity.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(holder.activity, LocalizedStrings.getString(StringResources.file_deleted), Toast.LENGTH_LONG).show();
				}
			} else {
				File file = holder.activity.files[position];
			
				if (file.exists()) {
					try {
						@SuppressWarnings("rawtypes")
						Class cls = Class.forName("com.garretra.camera.ViewImagesActivity");
						Intent intent = new Intent(holder.activity, cls);
						intent.putExtra("directory", holder.activity.directory);
						intent.putExtra("currentItem", position+"");
						holder.activity.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(holder.activity, LocalizedStrings.getString(StringResources.file_deleted), Toast.LENGTH_LONG).show();
				}
		  }
	   }
	}

}
