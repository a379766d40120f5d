/*
 * Drives the photo viewer under Robolectric against real JPEG files in a temporary folder. The
 * tests swipe between pages, pick from the thumbnail strip, and check the share and email intents
 * that the task bar starts. They also check that delete removes the file and its media row, and
 * that a document-tree folder gives out readable content URIs. Each test makes AsyncTask run
 * inline so loading has finished before the assertions.
 */
package com.garretra.camera;

import static com.garretra.ScreenTests.click;
import static com.garretra.ScreenTests.jpeg;
import static com.garretra.ScreenTests.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.garretra.ScreenTests;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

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
public class ViewImagesActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void swipesAndPicksFromTheStripThenSharesEmailsAndDeletes() throws Exception {
		// AsyncTask work runs on the calling thread, so image loading is done by the time
		// ScreenTests.idle() returns instead of waiting on a background executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File dir = tmp.newFolder("photos");
		File a = jpeg(dir, "a.jpg", 64, 48, 0xFFFF0000), b = jpeg(dir, "b.jpg", 64, 48, 0xFF00FF00), c = jpeg(dir, "c.jpg", 64, 48, 0xFF0000FF);
		// The three files become media rows; the delete check later looks for b's absolute path
		// among their values.
		ScreenTests.Media media = ScreenTests.Media.install(a, b, c);
		// as the gallery opens its second photo
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ViewImagesActivity.class)
				.putExtra("directory", dir.getPath()).putExtra("currentItem", "1");
		// currentItem is passed as the string "1" and the pager is expected to open at index 1, on
		// b.
		ViewImagesActivity activity = Robolectric.buildActivity(ViewImagesActivity.class, start).setup().visible().get();
		ScreenTests.idle();
		assertEquals(1, activity.viewPager.getCurrentItem());

		activity.viewPager.setCurrentItem(2);
		// a tap on the photo slides in the task bar and the thumbnail strip
		activity.viewPager.getChildAt(0).performClick();
		// A second of looper time lets the delayed showing of the task bar and strip run before
		// its visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, activity.taskBar.getVisibility());
		// currentIndex follows the pager's page, so the share that follows acts on c, the third
		// photo.
		assertEquals(2, activity.currentIndex);
		click(activity, "Share");
		// Share starts a chooser; the actual send intent is the chooser's EXTRA_INTENT, and its
		// stream is the current photo's file URI.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(c), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// Child 0 of the strip is the first thumbnail, so the pager jumps back to a and Email then
		// attaches a.
		activity.thumbnailGallery.getChildAt(0).performClick();
		assertEquals(0, activity.viewPager.getCurrentItem());
		click(activity, "Email");
		Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		assertEquals(Uri.fromFile(a), email.getParcelableExtra(Intent.EXTRA_STREAM));

		activity.viewPager.setCurrentItem(1);
		// Deleting b from page 1 after confirming leaves a and c, two pages, with the pager
		// expected back at page 0.
		click(activity, "Delete");
		ok();
		assertFalse(b.exists());
		assertFalse(media.rows.containsValue(b.getAbsolutePath()));
		assertEquals(2, activity.viewPager.getAdapter().getCount());
		assertEquals(0, activity.viewPager.getCurrentItem());
	}

	@Test
	public void sharesAndEmailsTheCopyOfADocumentAsAContentUriTheReceiverMayRead() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File a = jpeg(tmp.newFolder("photos"), "a.jpg", 64, 48, 0xFFFF0000);
		// a folder chosen through the system's folder picker
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ViewImagesActivity.class)
				.putExtra("directory", ScreenTests.Documents.install(a.getParentFile()).toString()).putExtra("directoryUri", true);
		// The directory extra holds a document-tree URI string and directoryUri marks it as one,
		// so the viewer reads the folder through the content resolver rather than by file path.
		ViewImagesActivity activity = Robolectric.buildActivity(ViewImagesActivity.class, start).setup().visible().get();
		ScreenTests.idle();
		activity.viewPager.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Both buttons must hand out a content URI, not a file URI, with read permission granted
		// to the receiver.
		for (String button : new String[] {"Share", "Email"}) {
			click(activity, button);
			Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
			assertEquals("content", uri.getScheme());
			assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
			// Reading through the activity's resolver proves the URI serves exactly the bytes of
			// a.
			try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
				assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
			}
		}
	}
}
