/*
 * Stamps a 640x480 bitmap into a temp file through PhotoStamper and reads the result with both
 * Sanselan and Android's ExifInterface. It checks the original date, the image description and the
 * orientation tags. The premium flag is a static shared by every test, so tearDown puts it back.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.camera.settings.WatermarkStyle;
import com.garretra.camera.stamp.PhotoStamper;

import java.io.File;
import java.nio.file.Files;

import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** PhotoStamper writes the date taken, the orientation and the extra text into the photo's EXIF through Sanselan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoStamperExifTest {

	@After
	public void tearDown() {
		// premium is static and lives on across tests in the same process; left true, it would
		// change what later tests see.
		CameraSettings.premium = false;
	}

	@Test
	public void stampedPhotoCarriesDateOrientationAndDescription() throws Exception {
		File photo = new File(Files.createTempDirectory("stamp").toFile(), "a.jpg");
		// the extra text (the EXIF description) is a premium feature
		CameraSettings.premium = true;
		TimestampSettings.setExtraText("Harbour at dawn");
		WatermarkStyle style = new WatermarkStyle();
		// The full file path, not a folder, is passed here, and the assertions read from that same
		// path.
		style.setDirectory(photo.getPath());
		// Given in EXIF date form, with colons in the date part, and expected back unchanged.
		style.setDateText("2020:05:17 08:30:00");
		style.setOrientation(6);
		style.setOutlined(true);
		style.setText("Harbour at dawn");

		PhotoStamper.stampPhoto(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888), style);

		JpegImageMetadata exif = (JpegImageMetadata) Sanselan.getMetadata(photo);
		assertEquals("2020:05:17 08:30:00", exif.findEXIFValue(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL).getStringValue());
		assertEquals("Harbour at dawn", exif.findEXIFValue(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION).getStringValue());
		assertEquals(6, exif.findEXIFValue(ExifTagConstants.EXIF_TAG_ORIENTATION).getIntValue());
		// The same orientation, read as a string through ExifInterface, shows the tag is readable
		// by Android's own parser as well as by Sanselan.
		assertEquals("6", new ExifInterface(photo.getPath()).getAttribute(ExifInterface.TAG_ORIENTATION));
	}
}
