/*
 * Exercises the folder gallery's grid under Robolectric with real JPEGs. It covers opening a photo
 * in the viewer, select mode with share, email and delete of the ticked photos, and select all.
 * Deletion must remove the file and only the media row with that exact path. A folder that cannot
 * be listed must not break select mode, and a document-tree folder must share readable content
 * URIs.
 */
package com.garretra.middletier.ui;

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
import android.widget.GridView;

import com.garretra.ScreenTests;
import com.garretra.camera.ViewImagesActivity;
import com.garretra.res.ViewIds;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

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
public class GalleryActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void selectsSharesEmailsOpensAndDeletesPhotosOfTheFolder() throws Exception {
		// AsyncTask runs inline so the grid's thumbnails are loaded once ScreenTests.idle()
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File dir = tmp.newFolder("photos");
		File a = jpeg(dir, "a.jpg", 64, 48, 0xFFFF0000), b = jpeg(dir, "b.jpg", 64, 48, 0xFF00FF00), c = jpeg(dir, "c.jpg", 64, 48, 0xFF0000FF);
		ScreenTests.Media media = ScreenTests.Media.install(a, b, c);

		// as the silent camera's gallery button starts it
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
				.putExtra("directory", dir.getPath()).putExtra("showAds", true).putExtra("adsID", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The extras match what the silent camera's gallery button sends; nothing here asserts
		// anything about ads.
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, start).setup().visible().get();
		ScreenTests.idle();
		GridView grid = activity.findViewById(ViewIds.PhoneImageGrid);
		// The grid holds one cell per JPEG in the folder, three here.
		assertEquals(3, grid.getAdapter().getCount());

		// a tap on a thumbnail opens it in the viewer
		((ThumbnailHolder) grid.getChildAt(1).getTag()).imageView.performClick();
		// Tapping the second thumbnail outside select mode starts ViewImagesActivity with
		// currentItem "1", a string index, the same extra the viewer's own test passes.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewImagesActivity.class.getName(), view.getComponent().getClassName());
		assertEquals("1", view.getStringExtra("currentItem"));

		// Select mode must be on before the checkboxes count; ticking a and c gives a
		// selectedCount of 2.
		click(activity, "Select");
		((ThumbnailHolder) grid.getChildAt(0).getTag()).checkBox.performClick();
		((ThumbnailHolder) grid.getChildAt(2).getTag()).checkBox.performClick();
		assertEquals(2, activity.selectedCount);

		click(activity, "Share");
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// With several photos selected, share is ACTION_SEND_MULTIPLE inside a chooser, and its
		// URIs follow grid order, a before c.
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(Uri.fromFile(a), uris.get(0));
		assertEquals(Uri.fromFile(c), uris.get(1));

		click(activity, "Email");
		Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		// Email sends the same two attachments with the message/rfc822 type.
		assertEquals(2, email.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

		// Delete removes only the two selected files and their media rows, leaving b on disk, as
		// the single media row and as the single grid cell.
		click(activity, "Delete");
		ok();
		assertFalse(a.exists() || c.exists());
		assertTrue(b.exists());
		assertEquals(1, media.rows.size());
		assertEquals(1, grid.getAdapter().getCount());

		// still in select mode: select all, then leave select mode, and nothing stays selected
		click(activity, "Select all");
		// Select mode survives the delete; select all counts only what is left, here 1, and
		// leaving select mode resets the count to 0.
		assertEquals(1, activity.selectedCount);
		click(activity, "Select");
		assertEquals(0, activity.selectedCount);
	}

	@Test
	public void deletingAPhotoLeavesTheMediaEntryOfItsNamesakeInAnotherFolder() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Both files are named a.jpg, in different folders, and the media table holds both.
		File copy = jpeg(tmp.newFolder("copies"), "a.jpg", 64, 48, 0xFFFF0000), a = jpeg(tmp.newFolder("photos"), "a.jpg", 64, 48, 0xFFFF0000);
		ScreenTests.Media media = ScreenTests.Media.install(copy, a);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("directory", a.getParent());
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, start).setup().visible().get();
		ScreenTests.idle();
		click(activity, "Select");
		click(activity, "Select all");
		click(activity, "Delete");
		ok();
		assertFalse(a.exists());
		// Only the row whose full path matches the deleted file goes; matching by file name alone
		// would also drop the copy.
		assertEquals(Arrays.asList(copy.getAbsolutePath()), new ArrayList<>(media.rows.values()));
	}

	@Test
	public void selectAndSelectAllWorkOnAFolderThatCannotBeListed() throws Exception {
		// The folder is never created, so it cannot be listed; toggling select mode and select all
		// must still work and leave nothing selected.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
				.putExtra("directory", new File(tmp.getRoot(), "missing").getPath());
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, start).setup().visible().get();
		click(activity, "Select");
		click(activity, "Select all");
		click(activity, "Select");
		assertEquals(0, activity.selectedCount);
	}

	@Test
	public void sharesTheCopiesOfDocumentsAsContentUrisTheReceiverMayRead() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File a = jpeg(tmp.newFolder("photos"), "a.jpg", 64, 48, 0xFFFF0000);
		// As in the viewer test, the folder is given as a document-tree URI string with
		// directoryUri set.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
				.putExtra("directory", ScreenTests.Documents.install(a.getParentFile()).toString()).putExtra("directoryUri", true);
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, start).setup().visible().get();
		ScreenTests.idle();
		click(activity, "Select");
		GridView grid = activity.findViewById(ViewIds.PhoneImageGrid);
		((ThumbnailHolder) grid.getChildAt(0).getTag()).checkBox.performClick();
		click(activity, "Share");
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Even a single selection is sent as an array list of streams; its one URI must be a
		// content URI with read permission that reads back a's bytes.
		Uri uri = share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
		assertEquals("content", uri.getScheme());
		assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
		}
	}
}
