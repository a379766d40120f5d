/*
 * Tests the burst-shot gallery and the burst viewer it opens, under Robolectric with real JPEGs.
 * Files whose names carry a BS marker and an id are grouped by that id into one row each, and a
 * file without the marker gets no row. Opening a row passes the group's paths and shot numbers to
 * BurstShotsActivity, which can share a shot, delete one and delete all.
 */
package com.garretra.silentcamera;

import static com.garretra.ScreenTests.click;
import static com.garretra.ScreenTests.jpeg;
import static com.garretra.ScreenTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.garretra.ScreenTests;
import com.garretra.res.ViewIds;

import java.io.File;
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
public class BurstGalleryActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void groupsBurstsByIdThenOpensOneToShareAndDelete() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File dir = tmp.newFolder("silent");
		// a1 and a2 are shots 1 and 2 of burst 111, and b1 is the only shot of burst 222.
		File a1 = jpeg(dir, "2016-01-19_BS_111_1.jpg", 64, 48, 0xFFFF0000), a2 = jpeg(dir, "2016-01-19_BS_111_2.jpg", 64, 48, 0xFF00FF00);
		File b1 = jpeg(dir, "2016-01-20_BS_222_1.jpg", 64, 48, 0xFF0000FF), single = jpeg(dir, "2016-01-20.jpg", 64, 48, 0xFF000000);
		ScreenTests.Media media = ScreenTests.Media.install(a1, a2, b1, single);

		Intent start = new Intent(RuntimeEnvironment.getApplication(), BurstGalleryActivity.class).putExtra("directory", dir.getPath());
		BurstGalleryActivity gallery = Robolectric.buildActivity(BurstGalleryActivity.class, start).setup().visible().get();
		ScreenTests.idle();
		ListView list = gallery.findViewById(ViewIds.listViewBurstShots);
		// The single photo makes no row; row 0 holds burst 222 with one shot and row 1 burst 111
		// with two.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1 photos", ((TextView) list.getChildAt(0).findViewById(ViewIds.textViewBurstShotsNum)).getText().toString());
		assertEquals("2 photos", ((TextView) list.getChildAt(1).findViewById(ViewIds.textViewBurstShotsNum)).getText().toString());

		list.getChildAt(1).performClick();
		Intent open = shadowOf(gallery).getNextStartedActivity();
		// Paths and ids arrive highest shot number first: a2 then a1, and "2" then "1".
		assertEquals(Arrays.asList(a2.getPath(), a1.getPath()), open.getStringArrayListExtra("photoPaths"));
		assertEquals(Arrays.asList("2", "1"), open.getStringArrayListExtra("photoIDs"));

		// The viewer is built straight from the started intent, so it receives exactly those
		// extras.
		BurstShotsActivity shots = Robolectric.buildActivity(BurstShotsActivity.class, open).setup().visible().get();
		ScreenTests.idle();
		// pages run oldest first
		click(shots, "Share");
		Intent share = shadowOf(shots).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Its first page is a1 even though a2 leads the lists, so the pages run in reverse of the
		// given order.
		assertEquals(Uri.fromFile(a1), share.getParcelableExtra(Intent.EXTRA_STREAM));
		click(shots, "Delete");
		ok();
		// Deleting the shown page removes a1 and leaves a single page.
		assertFalse(a1.exists());
		assertEquals(1, shots.viewPager.getAdapter().getCount());
		// Delete all removes only this burst's remaining photo; b1 and the single photo stay on
		// disk and as media rows, and the emptied viewer finishes.
		click(shots, "Delete all");
		ok();
		assertFalse(a2.exists());
		assertTrue(b1.exists());
		assertEquals(2, media.rows.size());
		assertTrue(shots.isFinishing());
	}
}
