/*
 * Drives the photo-description screen end to end: three generated JPEGs go into the stamp folder,
 * two are ticked in the grid, and text moves through Copy, Clear and Paste before Save. The EXIF
 * image-description tag of each file is then read back with Sanselan. A second test deletes the
 * folder first and shows that the text buttons and Save still complete with no photos. The
 * ScreenTests helpers create the files, press buttons given by their text, and run pending work.
 */
package com.garretra.camera;

import static com.garretra.ScreenTests.click;
import static com.garretra.ScreenTests.jpeg;
import static com.garretra.ScreenTests.ok;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.GridView;

import com.garretra.ScreenTests;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.res.ViewIds;

import java.io.File;

import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoDescriptionActivityTest {

	@Test
	public void writesTheDescriptionOfTheChosenPhotosIntoExif() throws Exception {
		// Background AsyncTask work runs on the calling thread, so thumbnail loading and the save
		// are finished when each call returns; otherwise the file checks below could run before
		// the writes.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File dir = new File(TimestampSettings.getDirectory());
		// All three are 64x48, and each gets a different fill so the files differ from one
		// another.
		File a = jpeg(dir, "a.jpg", 64, 48, 0xFFFF0000), b = jpeg(dir, "b.jpg", 64, 48, 0xFF00FF00), c = jpeg(dir, "c.jpg", 64, 48, 0xFF0000FF);
		EditPhotoDescriptionActivity activity = Robolectric.buildActivity(EditPhotoDescriptionActivity.class).setup().visible().get();
		ScreenTests.idle();
		// The assertions below expect grid positions 0 and 2 to be a and c, with b in the middle
		// left unticked.
		GridView grid = activity.findViewById(ViewIds.PhoneImageGrid);
		((ThumbViewHolder) grid.getChildAt(0).getTag()).checkBox.performClick();
		((ThumbViewHolder) grid.getChildAt(2).getTag()).checkBox.performClick();

		activity.descriptionField.setText("Harbour at dawn");
		click(activity, "Copy");
		click(activity, "Clear");
		// Clear really empties the field, so the text saved afterwards can only have come back
		// through Paste.
		assertEquals("", activity.descriptionField.getText().toString());
		click(activity, "Paste");
		click(activity, "Save");
		ok();
		assertEquals("Harbour at dawn", description(a));
		assertEquals("Harbour at dawn", description(c));
		// b was never ticked, so it has no description tag at all rather than an empty one.
		assertEquals(null, description(b));

		// ticking a photo again reads its description back into the field
		activity = Robolectric.buildActivity(EditPhotoDescriptionActivity.class).setup().visible().get();
		ScreenTests.idle();
		grid = activity.findViewById(ViewIds.PhoneImageGrid);
		((ThumbViewHolder) grid.getChildAt(2).getTag()).checkBox.performClick();
		// A fresh activity has no memory of the first one, so this text must have been read from
		// c's EXIF when its box was ticked.
		assertEquals("Harbour at dawn", activity.descriptionField.getText().toString());
	}

	@Test
	public void textButtonsAndSaveWorkWhenThePhotoFolderIsMissing() throws Exception {
		File dir = new File(TimestampSettings.getDirectory());
		File[] left = dir.listFiles();
		// File.delete fails on a non-empty directory, so the files go first; listFiles returns
		// null when the folder is already gone, which the loop checks for.
		for (int i = 0; left != null && i < left.length; i++) left[i].delete();
		dir.delete();
		EditPhotoDescriptionActivity activity = Robolectric.buildActivity(EditPhotoDescriptionActivity.class).setup().visible().get();
		EditText field = activity.findViewById(ViewIds.editTextDescription);
		field.setText("Harbour at dawn");
		click(activity, "Copy");
		click(activity, "Clear");
		click(activity, "Paste");
		assertEquals("Harbour at dawn", field.getText().toString());
		click(activity, "Save");
		ok();
	}

	/**
	 * Gives null both when Sanselan finds no metadata and when the tag is absent, so a photo that
	 * was never described reads as null.
	 */
	private static String description(File photo) throws Exception {
		JpegImageMetadata metadata = (JpegImageMetadata) Sanselan.getMetadata(photo);
		return metadata == null || metadata.findEXIFValue(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION) == null ? null
				: metadata.findEXIFValue(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION).getStringValue();
	}
}
