/*
 * Wires the description screen by hand instead of through its lifecycle: one temp JPEG, one
 * selected flag and one empty descriptions slot. A ThumbCheckListener and a
 * SaveDescriptionListener are then called directly. The round trip shows that the check listener
 * fills both descriptions[0] and the text field from the EXIF tag written by the save.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A description saved into a photo's EXIF through Sanselan is what the grid's checkbox reads back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDescriptionExifTest {

	@Test
	public void savedDescriptionIsReadBackFromExif() throws Exception {
		File photo = new File(Files.createTempDirectory("photos").toFile(), "a.jpg");
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// get() without setup() runs no lifecycle, so every field the listeners touch is assigned
		// below before they are called.
		EditPhotoDescriptionActivity activity = Robolectric.buildActivity(EditPhotoDescriptionActivity.class).get();
		activity.filePaths = new String[] { photo.getPath() };
		activity.selected = new boolean[] { true };
		activity.descriptions = new String[1];
		activity.descriptionField = new EditText(activity);
		CheckBox box = new CheckBox(activity);
		box.setId(0);
		box.setChecked(true);
		ThumbCheckListener check = new ThumbCheckListener(new ImageGridAdapter(activity));

		// a photo without EXIF has no description
		check.onClick(box);
		assertNull(activity.descriptions[0]);

		activity.descriptionField.setText("Harbour at dawn");
		new SaveDescriptionListener(activity).onClick(null, 0);
		// Emptying the field first shows that the text checked below comes back from the file and
		// not from the field.
		activity.descriptionField.setText("");
		check.onClick(box);
		assertEquals("Harbour at dawn", activity.descriptions[0]);
		assertEquals("Harbour at dawn", activity.descriptionField.getText().toString());
		// The pixel data is still readable at its width of 64 after the EXIF rewrite.
		assertEquals(64, ImageIO.read(photo).getWidth());
	}
}
