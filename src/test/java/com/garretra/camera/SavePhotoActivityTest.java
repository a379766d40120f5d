/*
 * Opens the review screen for a 64x48 JPEG tagged with a 90-degree orientation. It checks that the
 * shown bitmap is turned upright and that OK, Cancel and Back give the expected activity result.
 * Each answer is checked on its own activity, built from the same start intent.
 */
package com.garretra.camera;

import static com.garretra.ScreenTests.click;
import static com.garretra.ScreenTests.jpeg;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.garretra.res.ViewIds;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavePhotoActivityTest {
	/**
	 * A new folder for each test, removed when the test ends.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void showsThePhotoUprightAndAnswersSaveOrCancel() throws Exception {
		File photo = jpeg(tmp.getRoot(), "p.jpg", 64, 48, 0xFF808080);
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		// saveAttributes rewrites the file, so the tag is present when the activity decodes the
		// photo.
		exif.saveAttributes();
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SavePhotoActivity.class).putExtra("photoPath", photo.getPath());

		Activity review = Robolectric.buildActivity(SavePhotoActivity.class, start).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) review.findViewById(ViewIds.imageViewPhoto)).getDrawable()).getBitmap();
		// Turned by 90 degrees, the 64x48 photo shows 48 wide and 64 high.
		assertEquals(48, shown.getWidth());
		assertEquals(64, shown.getHeight());
		click(review, "OK");
		assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

		// A new activity for each answer, because the first one has already set its result.
		review = Robolectric.buildActivity(SavePhotoActivity.class, start).setup().get();
		click(review, "Cancel");
		assertEquals(Activity.RESULT_CANCELED, shadowOf(review).getResultCode());
		review = Robolectric.buildActivity(SavePhotoActivity.class, start).setup().get();
		review.onBackPressed();
		// Back gives the same cancelled result as the Cancel button.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(review).getResultCode());
	}
}
