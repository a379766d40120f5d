/*
 * Tests small shared helpers under Robolectric with native graphics, so bitmaps are really encoded
 * and decoded. The helpers cover logo scaling, listing and thumbnailing photos from a plain folder
 * or a document tree, NV21 preview conversion and rotation, text measuring, date parsing, number
 * formatting and the share-app intent. Test files go to the application's files and cache folders.
 */
package com.garretra.middletier.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.provider.DocumentFile;

import com.garretra.camera.stamp.LogoFiles;
import com.garretra.common.DateParser;
import com.garretra.middletier.files.FileNameHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedHelpersTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Writes a blank bitmap of the given size as a JPEG at quality 90; only its dimensions matter
	 * to the tests.
	 */
	private static File writeJpeg(File f, int w, int h) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	@Test
	public void logoIsScaledDownKeepingItsShape() throws Exception {
		// A 400x200 PNG stored under the name logo in the files folder, which is where
		// loadScaledLogo reads it.
		try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "logo"))) {
			Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Fitted into 200x200 with its 2:1 shape kept, the logo comes out 200 wide and 100 high.
		Bitmap logo = LogoFiles.loadScaledLogo(app, 200, 200);
		assertEquals(200, logo.getWidth());
		assertEquals(100, logo.getHeight());
	}

	@Test
	public void folderPhotosAreListedSortedAndCachedAsThumbnails() throws Exception {
		File dir = new File(app.getCacheDir(), "DCIM");
		// A folder named sub.jpg, a text file and mixed-case extensions check that only image
		// files are listed, that extensions match regardless of case, and that names are sorted,
		// so a.JPG comes before b.jpg.
		new File(dir, "sub.jpg").mkdirs();
		writeJpeg(new File(dir, "b.jpg"), 800, 600);
		writeJpeg(new File(dir, "a.JPG"), 40, 30);
		new File(dir, "notes.txt").createNewFile();
		File[] photos = FileUtils.listImages(dir);
		assertArrayEquals(new File[] { new File(dir, "a.JPG"), new File(dir, "b.jpg") }, photos);
		assertEquals(photos[0], FileUtils.firstImage(dir));
		// A folder without images gives null from firstImage.
		assertNull(FileUtils.firstImage(new File(dir, "sub.jpg")));

		// decoded at the largest halving that keeps both sides >= 100, cached, read back
		Bitmap thumb = BitmapUtils.createThumbnail(photos[1].getAbsolutePath(), 100);
		// 800x600 halves to 400x300, then to 200x150; one more halving, to 100x75, would drop
		// below 100, so the width is 200.
		assertEquals(200, thumb.getWidth());
		File cache = new File(app.getFilesDir(), FileNameHelper.toFileName(dir.getAbsolutePath()));
		// toFileName turns the folder's absolute path into one name with no slash, so it can be
		// created directly under files.
		assertTrue(cache.getName(), cache.mkdir() && !cache.getName().contains("/"));
		File cached = new File(cache, FileUtils.getFileName(photos[1].getAbsolutePath()));
		FileUtils.saveBitmap(cached.getAbsolutePath(), thumb, 60);
		// Saved at quality 60 and loaded again, the thumbnail keeps its height of 150.
		assertEquals(150, FileUtils.loadBitmap(cached.getAbsolutePath()).getHeight());

		// the same through a document tree: listed, decoded, copied to a file
		DocumentFile[] docs = FileUtils.listImages(DocumentFile.fromFile(dir));
		// The document-tree listing is sorted the same way, so b.jpg is at index 1.
		assertEquals("b.jpg", docs[1].getName());
		// The document version decodes with the same halving rule, so the height is again 150.
		assertEquals(150, BitmapUtils.createThumbnail(docs[1], app.getContentResolver(), 100).getHeight());
		File copy = new File(app.getFilesDir(), "copy.jpg");
		FileUtils.copyTo(docs[1], copy, app.getContentResolver());
		// copyTo writes the document's bytes to a plain file; equal lengths show the whole photo
		// was copied.
		assertEquals(photos[1].length(), copy.length());
	}

	@Test
	public void previewFrameBecomesAnUprightBitmap() {
		// a 64x48 NV21 frame: upper half white (Y 255), lower half black (Y 16), no colour
		byte[] frame = new byte[64 * 48 * 3 / 2];
		// NV21 holds the 64x48 Y plane, 3072 bytes, followed by interleaved VU samples at half
		// width and half height, 1536 bytes, 4608 in all; the first 24 rows get Y 255.
		java.util.Arrays.fill(frame, 0, 64 * 24, (byte) 255);
		java.util.Arrays.fill(frame, 64 * 24, 64 * 48, (byte) 16);
		// Chroma 128 means no colour, so the frame is grey-scale, with Y 16 converting to black
		// and Y 255 to white.
		java.util.Arrays.fill(frame, 64 * 48, frame.length, (byte) 128);
		Bitmap bitmap = BitmapUtils.yuvToBitmap(frame, 64, 48);
		assertEquals(0xffffffff, bitmap.getPixel(10, 10));
		assertEquals(0xff000000, bitmap.getPixel(10, 40));
		// turned a quarter clockwise, the white half is on the right
		Bitmap upright = BitmapUtils.rotate(bitmap, 90, true);
		// A 90 degree turn swaps the sides to 48x64, and the former top half now lies on the
		// right, so (40, 10) is white.
		assertEquals(48, upright.getWidth());
		assertEquals(64, upright.getHeight());
		assertEquals(0xffffffff, upright.getPixel(40, 10));
	}

	@Test
	public void stampHelpersMeasureParseAndFormat() {
		Paint paint = new Paint();
		paint.setTextSize(40);
		// An empty string measures zero high, while any glyph gives a positive height.
		assertEquals(0, BitmapUtils.getTextBounds("", paint).getHeight());
		assertTrue(BitmapUtils.getTextBounds("A", paint).getHeight() > 0);
		Calendar c = Calendar.getInstance();
		// The date uses colons between its date parts as well as its time parts; the year and hour
		// are read back through a Calendar.
		c.setTime(new DateParser("2017:03:04 05:06:07").getDate());
		assertEquals(2017, c.get(Calendar.YEAR));
		assertEquals(5, c.get(Calendar.HOUR_OF_DAY));
		Locale before = Locale.getDefault();
		// German formatting would use a decimal comma, so the expected dot shows the result does
		// not follow the default locale; 48.1234567 rounds to 48.12346 at five places, and the
		// default is restored in finally for the other tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("48.12346", NumberFormatter.format(48.1234567, 5));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void shareAppOffersTheStoreLink() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The store link goes in the text of an ACTION_SEND, which is started wrapped in a
		// chooser.
		AppLauncher.shareApp(activity, "com.garretra.bestsilentcamera");
		Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Check out this app: http://play.google.com/store/apps/details?id=com.garretra.bestsilentcamera",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
