/*
 * Checks the timestamp settings screen in the trial build. Its paid controls are disabled, locked
 * spinners fall back, and custom date formats can only be previewed. The upgrade button opens the
 * store, and the try-it button starts a trial that recreates the screen with the controls enabled.
 * A second test checks that the clock's update messages stop once the screen is destroyed. Every
 * test runs with real spinner selection, and the trial flag and the property are reset after it.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BasicSettingsActivityTest {

	// spinners call their listener at layout, as on a device (the locked ones reset themselves there)
	@Before
	public void realSpinners() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void lock() {
		// Both the static flag and the system property outlive a test, so they are reset even when
		// the test fails.
		CameraSettings.trial = false;
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private static String message(AlertDialog dialog) {
		// android.R.id.message is the TextView in which an AlertDialog shows its message.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void trialBuildLocksTheControlsUntilTryIt() {
		CameraSettings.trial = true; // the trial build, in this test only
		ActivityController<BasicSettingsActivity> controller = Robolectric.buildActivity(BasicSettingsActivity.class).setup();
		BasicSettingsActivity a = controller.get();
		// Ids of the controls the trial build must disable; the resource entry name is the
		// assertion message, so a failure names the view.
		int[] locked = { ViewIds.relativeLayoutTextColor, ViewIds.relativeLayoutUseTextBorder, ViewIds.relativeLayoutPhotoFolder,
				ViewIds.radioButtonTextPositionUpperLeft, ViewIds.checkBoxRotatePhoto, ViewIds.editTextExtraText,
				ViewIds.radioButtonLocationCity, ViewIds.buttonChangeDate, ViewIds.buttonResetTime };
		for (int id : locked) {
			assertFalse(a.getResources().getResourceEntryName(id), a.findViewById(id).isEnabled());
		}

		// a locked spinner goes back to its free entry
		Spinner size = a.findViewById(ViewIds.spinnerTextSize);
		size.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		// Index 3 is refused: both the spinner and the saved text size end at entry 1.
		assertEquals(1, size.getSelectedItemPosition());
		assertEquals(1, TimestampSettings.getTextSizeType());

		// a custom date format can be previewed, not saved: the paid version is offered
		a.findViewById(ViewIds.buttonAddDateFormat).performClick();
		List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		// The editor is the second-to-last dialog shown, under the paid-version alert, and its OK
		// button stays disabled.
		assertFalse(shown.get(shown.size() - 2).findViewById(ViewIds.buttonOK).isEnabled());
		assertEquals(LocalizedStrings.getString(StringResources.paid_version_only), message(ShadowAlertDialog.getLatestAlertDialog()));

		// upgrade opens the paid app's store page
		a.findViewById(ViewIds.buttonUpgrade).performClick();
		assertEquals("market://details?id=com.garretra.timestampcamera",
				shadowOf(a).getNextStartedActivity().getDataString());

		// "try it" unlocks the controls for the trial period; the paid flags stay off
		a.findViewById(ViewIds.buttonTryIt).performClick();
		AlertDialog tryIt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(LocalizedStrings.getString(StringResources.try_starts_message), message(tryIt));
		tryIt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted work, after which the controller holds a new activity instance.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TimestampSettings.isTrialMode());
		assertFalse(CameraSettings.premium);
		// Confirming recreated the activity, so the unlocked state is checked on the new instance.
		BasicSettingsActivity b = controller.get();
		assertNotSame(a, b);
		for (int id : locked) {
			assertTrue(b.getResources().getResourceEntryName(id), b.findViewById(id).isEnabled());
		}
		assertEquals(View.GONE, b.findViewById(ViewIds.buttonTryIt).getVisibility());
		b.onBackPressed();
	}

	@Test
	public void theClockStopsWhenTheScreenGoesWithoutBack() throws Exception {
		// Runs the full lifecycle to destroy, with no back press.
		Robolectric.buildActivity(BasicSettingsActivity.class).setup().pause().stop().destroy();
		// The sleeps give a still-running timer time to post and idle runs what it posted;
		// afterwards no update message may be queued.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1500);
		assertFalse(BasicSettingsActivity.handler.hasMessages(BasicSettingsActivity.msgUpdateDateTime));
	}
}
