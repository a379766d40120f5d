/*
 * Drives the burst selection screen under Robolectric with native graphics, so pixels are really
 * encoded and decoded. The first test checks two of three frames, saves, exports a GIF and
 * cancels, checking the disk after each step; the second round-trips one many-coloured frame
 * through GifEncoder. countFrames walks the GIF blocks to check the frame count and the delays.
 */
package com.garretra.silentcamera;

import static com.garretra.ScreenTests.click;
import static com.garretra.ScreenTests.jpeg;
import static com.garretra.ScreenTests.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.CheckBox;

import com.garretra.ScreenTests;
import com.garretra.res.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BurstShotsSelectActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savesChosenFramesAndAGifThenDiscardsTheBurstOnLeaving() throws Exception {
		// AsyncTask work now runs at once on the calling thread, so it is done before the
		// following file checks.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File pictures = tmp.newFolder("camera");
		File temp = new File(pictures, "temp");
		ArrayList<String> frames = new ArrayList<>();
		// Frame 0 is red, which the GIF pixel check below relies on.
		int[] colours = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF };
		for (int i = 0; i < 3; i++) {
			frames.add(jpeg(temp, "2016-01-19_BS_1453_" + i + ".jpg", 64, 48, colours[i]).getPath());
		}
		// as the silent camera starts it after a burst
		Intent start = new Intent(RuntimeEnvironment.getApplication(), BurstShotsSelectActivity.class)
				.putStringArrayListExtra("PhotoPaths", frames).putExtra("CurrentAngle", 90)
				.putExtra("PictureDirectory", pictures.getPath());
		BurstShotsSelectActivity activity = Robolectric.buildActivity(BurstShotsSelectActivity.class, start).setup().visible().get();
		ScreenTests.idle();

		((CheckBox) activity.gallery.getChildAt(0).findViewById(ViewIds.checkBoxSelect)).performClick();
		((CheckBox) activity.gallery.getChildAt(2).findViewById(ViewIds.checkBoxSelect)).performClick();
		assertEquals("2/3", activity.selectionText.getText().toString());

		click(activity, "Save");
		// Checked frame 0 is copied byte for byte; unchecked frame 1 stays out.
		assertArrayEquals(Files.readAllBytes(new File(frames.get(0)).toPath()),
				Files.readAllBytes(new File(pictures, "2016-01-19_BS_1453_0.jpg").toPath()));
		assertTrue(new File(pictures, "2016-01-19_BS_1453_2.jpg").exists());
		assertFalse(new File(pictures, "2016-01-19_BS_1453_1.jpg").exists());
		assertTrue(BurstShotsSelectActivity.saved);

		// GIF at half size, 10 fps
		click(activity, "GIF");
		android.app.AlertDialog options = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		options.findViewById(ViewIds.radioResolutionHalf).performClick();
		((android.widget.SeekBar) options.findViewById(ViewIds.seekBarFRS)).setProgress(8);
		assertEquals("Frames per second: 10", ((android.widget.TextView) options.findViewById(ViewIds.textViewFRS)).getText().toString());
		ok();
		File[] gifs = pictures.listFiles((d, n) -> n.endsWith(".gif"));
		assertEquals(1, gifs.length);
		byte[] gif = Files.readAllBytes(gifs[0].toPath());
		// One image block per checked frame, each with delay 10: GIF delays count hundredths of a
		// second, and 10 fps is 10 hundredths per frame.
		assertEquals(2, countFrames(gif, 10));
		// turned by 90 degrees and halved: 24 x 32; the first frame decodes red
		Bitmap first = BitmapFactory.decodeFile(gifs[0].getPath());
		assertEquals(24, first.getWidth());
		assertEquals(32, first.getHeight());
		// The centre pixel must stay exactly opaque red through the JPEG and palette round trip.
		assertEquals(0xFFFF0000, first.getPixel(12, 16));

		click(activity, "Cancel");
		ok();
		// Cancel, once confirmed, leaves no temp folder of burst frames behind.
		assertFalse(temp.exists());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gifOfAVariedFrameDecodesToTheSamePixels() throws Exception {
		// random palette colours fill the LZW table many times over: codes grow to 12 bits and clear
		int width = 301, height = 257;
		int[] pixels = new int[width * height];
		java.util.Random random = new java.util.Random(1);
		for (int i = 0; i < pixels.length; i++) {
			int c = random.nextInt(256);
			// c packs 3-3-2 bits of red, green and blue, each spread to 0-255 (c = 181 gives 182,
			// 182, 85), so at most 256 colours occur and the decode must match exactly.
			pixels[i] = 0xFF000000 | ((c >> 5) & 7) * 255 / 7 << 16 | ((c >> 2) & 7) * 255 / 7 << 8 | (c & 3) * 255 / 3;
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// 4 is the delay countFrames expects below.
		GifEncoder encoder = new GifEncoder(out, 4);
		encoder.addFrame(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
		encoder.finish();
		byte[] gif = out.toByteArray();
		assertEquals(1, countFrames(gif, 4));
		int[] decoded = new int[pixels.length];
		BitmapFactory.decodeByteArray(gif, 0, gif.length).getPixels(decoded, 0, width, 0, 0, width, height);
		assertArrayEquals(pixels, decoded);
	}

	/** Counts the image blocks of a GIF; each graphic control block must carry the delay. */
	static int countFrames(byte[] gif, int delay) {
		assertEquals("GIF89a", new String(gif, 0, 6));
		// 6 header bytes plus the 7-byte screen descriptor; if bit 0x80 of byte 10 is set, a
		// global colour table of 3 << (n + 1) bytes follows, n being its low three bits (n = 7:
		// 768 bytes, first block at 781).
		int p = 13 + ((gif[10] & 0x80) != 0 ? 3 << ((gif[10] & 7) + 1) : 0), frames = 0;
		while (gif[p] != 0x3B) {
			// 0x21 opens an extension; a graphic control one (0xF9) holds the delay at offsets 4
			// and 5, low byte first.
			if (gif[p] == 0x21) {
				if ((gif[p + 1] & 0xFF) == 0xF9) {
					assertEquals(delay, (gif[p + 4] & 0xFF) | (gif[p + 5] & 0xFF) << 8);
				}
				p += 2;
			} else {
				// Any other byte is read as an image descriptor: 10 bytes plus the LZW code-size
				// byte.
				frames++;
				p += 10 + 1;
			}
			// Skips sub-blocks, each a length byte and its data, through the zero terminator.
			while (gif[p] != 0) {
				p += (gif[p] & 0xFF) + 1;
			}
			p++;
		}
		return frames;
	}
}
