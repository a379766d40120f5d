/*
 * Takes real photos on the timestamp camera screen and decodes the saved JPEG. It checks where the
 * date stamp lands, in what colour, and what metadata the photo carries. Native graphics mode
 * makes Robolectric draw and encode real pixels, so the colour checks on the bitmap work. Most
 * tests change TimestampSettings and CameraSettings before controller.setup(), so the activity
 * starts with those values. tearDown ends the activity, deletes the photos and resets premium.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Looper;
import android.widget.ImageButton;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.res.ViewIds;
import com.garretra.stubs.BeepPlayerShadow;
import com.garretra.stubs.JpegCameraShadow;
import com.garretra.stubs.NoGeocoderShadow;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** A photo taken with the shutter, stamped by PhotoProcessingRunnable and PhotoStamper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegCameraShadow.class, BeepPlayerShadow.class, NoGeocoderShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimestampPhotoTest {
	// Built but not set up, so each test can change settings before the activity starts.
	private ActivityController<TimestampCameraActivity> controller =
			Robolectric.buildActivity(TimestampCameraActivity.class);

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
		TimestampTesting.deletePhotos();
		CameraSettings.premium = false;
	}

	/** Takes a photo and waits until it is stamped; the camera hands over a 1280x960 landscape. */
	static File takePhoto(TimestampCameraActivity activity) throws Exception {
		activity.findViewById(ViewIds.imageButtonShutter).performClick();
		// Polls up to 100 rounds. Each round advances the looper 100 ms and sleeps 100 ms of real
		// time, so the processing thread can write the file and post back; lastPhotoPath is set
		// once saving is done.
		for (int i = 0; i < 100 && activity.lastPhotoPath == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		// A last pause and idle let any remaining posted work run, which the thumbnail and
		// media-scan asserts depend on.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// If no photo appears within the rounds, lastPhotoPath is still null and new File throws a
		// NullPointerException.
		return new File(activity.lastPhotoPath);
	}

	/** True if the area holds some pixels of the colour (JPEG blurs it a little). */
	static boolean hasColor(Bitmap b, int left, int top, int right, int bottom, int rgb) {
		// Counts pixels in the half-open box [left,right) x [top,bottom) whose red, green and blue
		// each differ from rgb by less than 50. Alpha is ignored, so 0xFF00FF00 and 0x00FF00 match
		// the same pixels.
		int count = 0;
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				int p = b.getPixel(x, y);
				// Example: for 0xF0A015, which is (240,160,21), a pixel (200,150,30) differs by
				// 40, 10 and 9, so it counts; a pixel (180,160,21) differs by 60 in red, so it
				// does not.
				if (Math.abs(((p >> 16) & 255) - ((rgb >> 16) & 255)) < 50 && Math.abs(((p >> 8) & 255) - ((rgb >> 8) & 255)) < 50
						&& Math.abs((p & 255) - (rgb & 255)) < 50) {
					count++;
				}
			}
		}
		// More than 20 matches are needed, so a few stray pixels do not pass.
		return count > 20;
	}

	@Test
	public void shutterSavesPhotoStampedWithTheDateShownAsThumbnailAndScanned() throws Exception {
		TimestampCameraActivity activity = controller.setup().get();
		File photo = takePhoto(activity);

		assertEquals(new File(TimestampSettings.getDirectory()), photo.getParentFile());
		Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
		// The saved photo keeps the 1280-pixel width that the camera handed over.
		assertEquals(1280, bitmap.getWidth());
		// free version: the date in orange at the lower left, nothing at the upper right
		assertTrue(hasColor(bitmap, 0, 860, 500, 960, 0xF0A015));
		assertFalse(hasColor(bitmap, 780, 0, 1280, 100, 0xF0A015));
		ExifInterface exif = new ExifInterface(photo.getPath());
		// Orientation 1 is EXIF's normal orientation, so the pixels are stored upright.
		assertEquals("1", exif.getAttribute(ExifInterface.TAG_ORIENTATION));
		// The original time is in EXIF's yyyy:MM:dd HH:mm:ss form.
		assertTrue(exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL).matches("\\d{4}:\\d\\d:\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(((ImageButton) activity.findViewById(ViewIds.imageButtonThumbnail)).getDrawable() instanceof BitmapDrawable);
		// The saved path was passed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
	}

	@Test
	public void stampFollowsTheChosenPositionColourExtraTextAndPlace() throws Exception {
		CameraSettings.premium = true;
		// Position 3 puts the stamp at the upper right, as the asserts below show.
		TimestampSettings.setStampPosition(3);
		TimestampSettings.setTextColor(0xFF00FF00);
		TimestampSettings.setIncludeExtraText(true);
		TimestampSettings.setExtraText("Hello");
		TimestampSettings.setIncludeLocation(true);
		TimestampSettings.setLocationOption(0);
		TimestampCameraActivity activity = controller.setup().get();
		Location location = new Location("gps");
		location.setLatitude(47.3769);
		location.setLongitude(8.5417);
		// The location is handed to the activity directly rather than through a provider.
		activity.lastLocation = location;

		Bitmap bitmap = BitmapFactory.decodeFile(takePhoto(activity).getPath());
		// upper right, green: the extra text line, and the place and date line below it
		assertTrue(hasColor(bitmap, 480, 0, 1280, 60, 0x00FF00));
		assertTrue(hasColor(bitmap, 1000, 60, 1280, 120, 0x00FF00));
		// Nothing green is drawn at the default lower-left spot.
		assertFalse(hasColor(bitmap, 0, 860, 500, 960, 0x00FF00));
	}

	@Test
	public void aWideBorderOutlinesTheDateInsteadOfCoveringIt() throws Exception {
		CameraSettings.premium = true;
		TimestampSettings.setTextBorderWidth(10);
		Bitmap bitmap = BitmapFactory.decodeFile(takePhoto(controller.setup().get()).getPath());
		// With a border width of 10, the orange fill still shows in the date area.
		assertTrue(hasColor(bitmap, 0, 860, 500, 960, 0xF0A015));
	}

	@Test
	public void anUnreadableLogoAndALostCustomFormatStillGiveAPhoto() throws Exception {
		CameraSettings.premium = true;
		TimestampSettings.setAddLogo(true);
		TimestampCameraActivity activity = controller.setup().get();
		// The logo file holds bytes that no decoder reads as an image; it is written after the
		// start but before the shot.
		Files.write(new File(activity.getFilesDir(), "logo").toPath(), "no image".getBytes());
		// a custom format id whose entry is gone
		TimestampSettings.setDateTimeFormat(1000);
		// A photo of full width is still saved despite both settings.
		assertEquals(1280, BitmapFactory.decodeFile(takePhoto(activity).getPath()).getWidth());
	}
}
