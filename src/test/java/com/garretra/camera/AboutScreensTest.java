/*
 * Drives the about screens of both programs through their menu lists. tap finds a row by its
 * OptionItem title, clicks it in the ListView and returns the Intent it started, and the assert
 * helpers check the store, mail and share intents. The tests cover each program's entries and the
 * trial build's upgrade row. They also cover the rating dialog, whose answer is kept in the
 * default SharedPreferences so the rate entry is gone from screens started later.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.ui.OptionItem;
import com.garretra.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

	private static List<String> titles(List<?> menuItems) {
		List<String> titles = new ArrayList<>();
		for (Object item : menuItems) {
			// Every menu item is an OptionItem; an item of another type would fail the cast.
			titles.add(((OptionItem) item).getTitle());
		}
		return titles;
	}

	/** Taps the row with this title and returns what it started. */
	private static Intent tap(Activity activity, List<?> menuItems, String title) {
		ListView list = (ListView) activity.findViewById(ViewIds.listViewMenus);
		// The title must be in the list, since indexOf gives -1 otherwise.
		int pos = titles(menuItems).indexOf(title);
		// Clicks with a freshly built row view and passes the position as the id too, which is
		// what the list's item listener receives.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
		// Takes the next started Intent off Robolectric's queue, or null when the tap started
		// nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String version(Activity activity) {
		return ((TextView) activity.findViewById(ViewIds.versionName)).getText().toString();
	}

	private static void assertStore(String pkg, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// An exact match: the market scheme with the package as id.
		assertEquals("market://details?id=" + pkg, intent.getDataString());
	}

	private static void assertMail(String subject, Intent chooser) {
		// The tapped row starts a chooser, and the send Intent is wrapped in its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	private static String shared(Intent chooser) {
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void timestampAboutScreenEntriesAndVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("Timestamp Camera 1.0", version(about));
		assertEquals("[Rate this app, Like us, Contact us, Other apps, Vendor.example, Share this app]",
				titles(about.menuItems).toString());
		assertStore("com.garretra.timestampcamera", tap(about, about.menuItems, "Like us"));
		assertMail("Timestamp Camera 1.0", tap(about, about.menuItems, "Contact us"));
		assertStore("com.garretra.bestsilentcamera", tap(about, about.menuItems, "Other apps"));
		assertEquals("http://Vendor.example", tap(about, about.menuItems, "Vendor.example").getDataString());
		// the share entry names the trial's store page in both builds (ShareClickListener)
		assertTrue(shared(tap(about, about.menuItems, "Share this app")).endsWith("?id=com.garretra.timestampcamera.trial"));
	}

	@Test
	public void trialAboutScreenOffersTheUpgrade() {
		// A static flag, reset in finally so later tests see the full build even when this one
		// fails.
		CameraSettings.trial = true;
		try {
			AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
			assertEquals("Upgrade", titles(about.menuItems).get(0));
			assertStore("com.garretra.timestampcamera", tap(about, about.menuItems, "Upgrade"));
			// Tapping Upgrade only opens the store and doesn't turn on premium.
			assertFalse(CameraSettings.premium);
		} finally {
			CameraSettings.trial = false;
		}
	}

	@Test
	public void silentAboutScreenEntriesAndVersion() {
		SilentAboutUsActivity about = Robolectric.buildActivity(SilentAboutUsActivity.class).setup().get();
		assertEquals("Silent Camera 1.0", version(about));
		assertStore("com.garretra.bestsilentcamera", tap(about, about.menuItems, "Like us"));
		assertMail("Silent Camera 1.0", tap(about, about.menuItems, "Contact us"));
		assertStore("com.garretra.timestampcamera", tap(about, about.menuItems, "Other apps"));
		assertEquals("http://ExampleStudio.example", tap(about, about.menuItems, "ExampleStudio.example").getDataString());
		assertTrue(shared(tap(about, about.menuItems, "Share this app")).endsWith("?id=com.garretra.bestsilentcamera"));
	}

	private static void star(int id) {
		// The star buttons are views inside the rating dialog, so they are found on the latest
		// dialog, not on the activity.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lowRatingThanksHighRatingOpensTheStoreNeitherAsksAgain() {
		SilentAboutUsActivity silent = Robolectric.buildActivity(SilentAboutUsActivity.class).setup().get();
		// Rating opens a dialog, not an activity, so nothing is started.
		assertNull(tap(silent, silent.menuItems, "Rate this app"));
		star(ViewIds.imageButton2Star);
		assertEquals("Thank you for rating!", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(silent).getBoolean("rating_key", false));
		// A new screen reads rating_key at start-up and leaves the rate entry out.
		silent = Robolectric.buildActivity(SilentAboutUsActivity.class).setup().get();
		assertFalse(titles(silent.menuItems).contains("Rate this app"));

		// Both programs' screens use the same default preferences, so clearing them lets the
		// timestamp screen offer rating again.
		PreferenceManager.getDefaultSharedPreferences(silent).edit().clear().commit();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		tap(about, about.menuItems, "Rate this app");
		// cancelling keeps the entry
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(about).getBoolean("rating_key", false));
		tap(about, about.menuItems, "Rate this app");
		star(ViewIds.imageButton5Star);
		// A high rating opens the timestamp program's store page instead of thanking the user.
		assertStore("com.garretra.timestampcamera", shadowOf(about).getNextStartedActivity());
		about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertFalse(titles(about.menuItems).contains("Rate this app"));
	}
}
