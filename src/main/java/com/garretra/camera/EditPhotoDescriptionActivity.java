/*
 * Lets the user pick photos from the timestamp directory in a thumbnail grid and write one
 * description into their EXIF image-description tag. onCreate lists and sorts the directory and
 * deletes cached thumbnails that have no matching photo. It then sizes the parallel arrays
 * filePaths, descriptions and selected, which ImageGridAdapter, ThumbCheckListener and
 * SaveDescriptionListener read and write by grid index. After the user confirms the save,
 * SaveDescriptionListener calls saveDescription for the selected paths, and each file is rewritten
 * through a temporary file and then rescanned. Copy and paste use a private string, not the system
 * clipboard.
 */
package com.garretra.camera;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.ui.MediaScanner;
import com.garretra.middletier.ui.MessageDialogHelper;
import com.garretra.middletier.ui.ScanCompletedListener;
import com.garretra.middletier.utils.FileUtils;
import com.garretra.res.DrawableResources;
import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory;
import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;

/**
 *
 * Activity class for edit photo description
 */

public class EditPhotoDescriptionActivity extends Activity implements ScanCompletedListener {
	
    private Cursor cursor;

    /**
     * Holds the text captured by copyDescription. It stays null until the first copy, and paste
     * does nothing while it is null.
     */
    private String clipboard;

    /**
     * ThumbCheckListener fills this field with the description shared by the selection, and
     * SaveDescriptionListener writes its current text.
     */
    EditText descriptionField;

    /**
     * Holds the description read from each checked photo, indexed like filePaths. An entry is null
     * for an unchecked photo or a photo with no description tag.
     */
    String[] descriptions;

    /**
     * Absolute paths of the directory's files in FileUtils.sortFiles order; a thumbnail's grid
     * position is its index here.
     */
    String[] filePaths;

    /**
     * Per-photo selection flags indexed like filePaths; the array is empty when the directory
     * cannot be listed.
     */
    boolean[] selected;

    /**
     * App-private thumbnail cache, named after the photo directory's last path segment and keyed
     * by photo file name.
     */
    File thumbDir;

    private ImageGridAdapter gridAdapter;

    /**
     * Grey image shown in each cell until its thumbnail loads; it is static so the adapter can
     * read it directly.
     */
    static Bitmap placeholderBitmap;

    /**
     * Log tag, also used by SaveDescriptionListener.
     */
    static String TAG = "EditPhotoDescriptionActivity";

    /** Init and populate the grid with images thumbnail */
    private void initGrid() {
        // Runs only after the arrays are sized, because the adapter's count and cells read
        // filePaths and selected.
        GridView gridview = findViewById(ViewIds.PhoneImageGrid);
        gridAdapter = new ImageGridAdapter(this);
        gridview.setAdapter(gridAdapter);
        gridview.invalidate();
    }

    /**
     * Save description to photo exif tag
     * @param filePath photo file
     * @param description description text
     */

    final void saveDescription(final String filePath, final String description) throws IOException, ImageReadException, ImageWriteException {
        File f = null;
        OutputStream os = null;
        try {
            final File jpegImageFile = new File(filePath);
            // The rewritten image goes to a sibling file named path + "temp.jpg", so "a.jpg"
            // writes "a.jpgtemp.jpg". The original is replaced only after the write completes.
            final File dst = new File(filePath + "temp.jpg");

            // Existing metadata is read so that other EXIF tags are kept. The cast expects JPEG
            // metadata and throws ClassCastException for other formats, which callers catch.
            final JpegImageMetadata metadata = (JpegImageMetadata) Sanselan.getMetadata(jpegImageFile);
            TiffImageMetadata exif = null;
            if(metadata != null){
                exif = metadata.getExif();
            }
            // Each missing level, whether no metadata or no EXIF, falls back to an empty
            // TiffOutputSet, so a photo without EXIF gets a new EXIF directory holding just the
            // description.
            TiffOutputSet outputSet = null;
            if(exif != null){
                outputSet = exif.getOutputSet();
            }
            if(outputSet == null){
                outputSet = new TiffOutputSet();
            }
            final TiffOutputDirectory exifDirectory = outputSet.getOrCreateExifDirectory();
            // The old tag is removed before the new field is added, so the directory holds a
            // single description.
            exifDirectory.removeField(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION);
            // Sanselan 0.97's TiffOutputField.create refuses text for this tag, so the field is built
            // from the text's bytes.
            final byte[] text = ExifTagConstants.FIELD_TYPE_ASCII.writeData(description, outputSet.byteOrder);
            exifDirectory.add(new TiffOutputField(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION, ExifTagConstants.FIELD_TYPE_ASCII, text.length, text));
            f = new File(filePath);
            os = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(dst));

                // Copies the image data of f unchanged and writes it with outputSet as its EXIF
                // into dst.
                new ExifRewriter().updateExifMetadataLossless(f, os, outputSet);
                
                // Closing inside the try lets a failed close surface as an IOException. os is then
                // set to null so the finally blocks skip a second close.
                os.close();
                os = null;
            } finally {
                if (os != null)
                    try {
                        os.close();
                    } catch (final IOException e) {
                    }
            }
            // Runs only if the rewrite did not throw. If it throws, the original file stays in
            // place.
            f.delete();
            dst.renameTo(f);
            // Reports the changed file to the media scanner, with onFileScanned as the callback,
            // which does nothing.
            new MediaScanner(this, new File(filePath), this);
        } finally {
            if (os != null)
                try {
                    os.close();
                } catch (final IOException e) {
                }
        }
    }

    /**
     * Clear button onclick event
     * @param v view
     */

    public void clearDescription(View v){
        // Clears only the field; photos change only when the user saves.
        descriptionField.setText("");
    }

    /** Copy description text to clipboard */
    public void copyDescription(View v){
        // Kept in this activity instance only, so the copied text is gone once the activity is
        // destroyed.
        clipboard = descriptionField.getText().toString();
    }

    /**
     * Called after the photo with the new description has been scanned
     * @param path photo path
     * @param uri photo uri
     */

    @Override
    public void onFileScanned(String path, Uri uri) {
    }

    @Override
    public void finish(){
        super.finish();
    }

    /**
     * When the activity is first created
     * @param savedInstanceState previous instance state
     */
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_image_description);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Decoded on each creation and shared by all cells through the static field.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.grey);
        File sourceLocation = new File(TimestampSettings.getDirectory());
        // With a photo directory "/sdcard/Stamp", thumbnails are cached in the app's files
        // directory under "Stamp".
        thumbDir = new File(getFilesDir(), sourceLocation.getName());
        if (!thumbDir.exists())
            thumbDir.mkdir();

        // Holds the names of the photos present, used below to find orphaned thumbnails.
        HashSet<String> set = new HashSet<String>();
        File path = new File(TimestampSettings.getDirectory());
        // listFiles returns null when the path is missing, is not a directory or cannot be read.
        File[] files = path.listFiles();
        descriptionField = findViewById(ViewIds.editTextDescription);
        // A missing or unreadable directory returns before the grid is set up, with nothing to
        // select; the text buttons still work on the field.
        if(files == null){
        	selected = new boolean[0];
        	return;
        }
        filePaths = new String[files.length];

        // Sorting before the copy fixes the grid order that all three arrays share.
        FileUtils.sortFiles(files);
        for(int idx = 0; idx < files.length; idx++){
            File f = files[idx];
            // Stores bare names because cache files are matched by name only.
            set.add(f.getName());
            filePaths[idx] = f.getAbsolutePath();
        }

        // Remove cached thumbnails whose photo no longer exists
        File[] thumbs = thumbDir.listFiles();
        if(thumbs != null){
        	for(int idx = 0; idx < thumbs.length; idx++){
        		File f = thumbs[idx];
        		// For example, a cached "a.jpg" is deleted when "a.jpg" is no longer in the photo
        		// directory.
        		if(!set.contains(f.getName())){
        			f.delete();
        			Log.e(TAG, f.getName() + "deleted.");
        		}
        	}
        }

        // Both arrays are sized to filePaths, so every grid position has a slot; descriptions
        // start all null and selected all false.
        descriptions = new String[filePaths.length];
        selected = new boolean[filePaths.length];

        initGrid();
	}

    /** When the activity is destroyed */
	@Override
    public void onDestroy() {
        // Closing is tried only when the activity is finishing; any exception from close is
        // ignored.
        if (isFinishing()) {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /** Paste description text from clipboard */
    public void pasteDescription(View v){
        if(clipboard != null){
            // A field with no cursor returns -1, so both ends are clamped to 0. min and max then
            // handle a backwards selection: start 7 and end 3 replaces characters 3 to 7.
            int selectionStart = Math.max(descriptionField.getSelectionStart(), 0);
            int selectionEnd = Math.max(descriptionField.getSelectionEnd(), 0);
            descriptionField.getText().replace(Math.min(selectionStart, selectionEnd),
                    Math.max(selectionStart, selectionEnd), clipboard, 0,
                    clipboard.length());
        }
    }

    /**
     * Save button onclick event
     * @param v
     */

    public void saveDescription(View v){
        // Nothing is written here; SaveDescriptionListener does the writing when the confirmation
        // dialog's button calls it.
        new MessageDialogHelper(this).showMessage(null, "Save the image description for the selected items?", new SaveDescriptionListener(this));
    }
}
