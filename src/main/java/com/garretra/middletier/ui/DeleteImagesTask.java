/*
 * Deletes the gallery images marked in the activity's selected array on a background thread, then
 * rebuilds the grid. onPreExecute sets lockBack and shows the progress bar, deleteSelected runs in
 * the background, and onDeleteFinished hides the bar, reloads the grid at its old scroll spot and
 * clears lockBack. All state lives on the owning GalleryActivity, reached through the confirm
 * listener.
 */
package com.garretra.middletier.ui;

import android.content.ContentUris;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

/**
 * Raw AsyncTask, so the overridden hooks take Object arguments and cast them to Void before
 * calling the typed helpers.
 */
@SuppressWarnings("rawtypes")
class DeleteImagesTask extends AsyncTask {
	
	final DeleteConfirmListener owner;
	
	DeleteImagesTask(DeleteConfirmListener owner){
		super();
		this.owner = owner;
	}
    @Override
    protected Void doInBackground(Object... params) {
        return deleteSelected((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object param) {
        onDeleteFinished((Void) param);
    }

    @Override
    protected void onPreExecute() {
        // Back and a second delete wait until onDeleteFinished clears the flag.
        this.owner.activity.lockBack = true;
        this.owner.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    /**
     * For each index whose selected flag is set, it removes the matching media-store row when
     * findMediaId returns an id, then deletes the file itself and clears the flag. The selected
     * array is indexed in step with documentFiles or files, so it must be at least as long as
     * whichever array is in use.
     */
    protected Void deleteSelected(Void... params) {
        // The two branches differ in source array and lookup: a document's media entry is found
        // by name, since a document has no file path; a file's by its path.
        if (this.owner.activity.useDocumentUri) {
            if (this.owner.activity.documentFiles != null) {
                for (int i = 0; i < this.owner.activity.documentFiles.length; i++) {
                    boolean selected = this.owner.activity.selected[i];
                    if (selected) {
                        String mediaId = this.owner.activity
                                .findMediaId(this.owner.activity.documentFiles[i]
                                        .getName());

                        if (mediaId != null) {
                            // The id string is parsed as a long and appended to the external
                            // images content URI, giving that row's URI for the resolver delete.
                            Uri uri = ContentUris
                                    .withAppendedId(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            Long.parseLong(mediaId));
                            this.owner.activity.getContentResolver().delete(
                                    uri, null, null);
                        }

                        this.owner.activity.documentFiles[i].delete();
                        // Clearing the flag keeps a later delete from revisiting this index.
                        this.owner.activity.selected[i] = false;
                    }
                }
            }
        } else {
            if (this.owner.activity.files != null) {
                for (int i = 0; i < this.owner.activity.files.length; i++) {
                    boolean selected = this.owner.activity.selected[i];
                    if (selected) {
                        String mediaId = this.owner.activity
                                .findMediaId(this.owner.activity.files[i]
                                        .getAbsolutePath());

                        if (mediaId != null) {
                            Uri uri = ContentUris
                                    .withAppendedId(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            Long.parseLong(mediaId));
                            this.owner.activity.getContentResolver().delete(
                                    uri, null, null);
                        }

                        this.owner.activity.files[i].delete();
                        this.owner.activity.selected[i] = false;
                    }
                }
            }
        }

        return null;
    }

    protected void onDeleteFinished(Void result) {
        super.onPostExecute(result);
        this.owner.activity.progressBar.setVisibility(View.GONE);

        this.owner.activity.loaded = false;

        // The first visible position is saved before the adapter is dropped, so setSelection can
        // scroll back near where the user was once the grid refreshes.
        int position = this.owner.activity.grid.getFirstVisiblePosition();

        this.owner.activity.grid.setAdapter(null);
        this.owner.activity.refreshGrid();
        this.owner.activity.grid.setSelection(position);

        // Cleared last, so back and new deletes stay blocked until the grid has been rebuilt.
        this.owner.activity.lockBack = false;
    }
}
