/*
 * Checks the app's shared dialogs on an about screen under Robolectric: the licence prompt, the
 * what's-new note, the do-not-show-again instruction and the paid version prompt. Each choice is
 * read back from the default shared preferences. A dialog that must not appear again is detected
 * by the latest alert dialog staying the very same object as before the call.
 */
package com.garretra.middletier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garretra.camera.AboutActivity;
import com.garretra.camera.settings.CameraSettings;
import com.garretra.res.RawResources;
import com.garretra.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * Any activity can host the dialogs; AboutActivity sets up without any intent extras.
	 */
	private static Activity screen() {
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	/**
	 * Clicks a button of the most recently shown alert, then drains the main looper so the
	 * listener's posted work, such as finishing or saving a preference, has run; the dialog is
	 * returned for later identity checks.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Unset keys read as false, so false covers both declined and never asked.
	 */
	private static boolean pref(Activity activity, String key) {
		return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, false);
	}

	@Test
	public void eulaAcceptIsStoredAndNotAskedAgainDeclineLeaves() {
		Activity declining = screen();
		new EulaDialog(declining).show();
		String text = ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
		assertTrue(text, text.contains("licence"));
		// Declining finishes the host activity and stores nothing, so the licence would be asked
		// again.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(declining.isFinishing());
		assertFalse(pref(declining, "eula_20130601"));

		Activity activity = screen();
		new EulaDialog(activity).show();
		// Accepting dismisses the dialog, keeps the activity open and stores the key as true.
		AlertDialog accepted = click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(accepted.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(pref(activity, "eula_20130601"));
		// Once accepted, show() opens no new dialog: the latest alert is still the accepted one.
		new EulaDialog(activity).show();
		assertSame(accepted, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void whatsNewIsShownOncePerVersion() {
		Activity activity = screen();
		final WhatsNewDialog whatsNew = new WhatsNewDialog(activity);
		// as the camera screens call it; their button listener marks it shown
		whatsNew.showWhatsNew("What's new", "OK", RawResources.updates, (d, which) -> whatsNew.markShown());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) shadowOf(shown).getView()).getText().toString().contains("Version 1.0"));
		// The listener passed in calls markShown, which stores whatsnew_1 as true.
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(pref(activity, "whatsnew_1"));
		// A fresh WhatsNewDialog with no listener finds the key set and shows nothing, so the
		// latest alert is unchanged.
		new WhatsNewDialog(activity).showWhatsNew("What's new", "OK", RawResources.updates, null);
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void doNotShowAgainIsHonouredOnlyWhenTicked() {
		Activity activity = screen();
		// as BurstShotConfirmListener shows its instruction
		DoNotShowAgainDialog dlg = new DoNotShowAgainDialog("BurstShotInstruction", activity, false);
		dlg.setMessage("instruction");
		dlg.showUnlessDismissed(false);
		// Confirming without ticking the box stores nothing, so the next call must open a new
		// dialog.
		AlertDialog first = click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(pref(activity, "BurstShotInstruction"));

		dlg.showUnlessDismissed(false);
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, second);
		// The second dialog carries the same message that was set once on dlg before the first
		// show.
		assertEquals("instruction", shadowOf(second).getMessage());
		((CheckBox) second.findViewById(ViewIds.checkBoxDoNotShowAgain)).setChecked(true);
		// Ticked then confirmed, the key is stored true and the next showUnlessDismissed opens no
		// dialog.
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(pref(activity, "BurstShotInstruction"));
		dlg.showUnlessDismissed(false);
		assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void paidVersionPromptOpensTheStorePageOnly() {
		Activity activity = screen();
		// as BasicSettingsActivity offers a paid feature
		new PaidVersionPrompt(activity, CameraSettings.getPackageName(false)).showPaidVersionPrompt();
		// The positive button starts only an ACTION_VIEW on the store page for the package name it
		// was given.
		click(AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.garretra.timestampcamera", store.getDataString());
		// Opening the store changes no licence state: neither premium nor trial is set.
		assertFalse(CameraSettings.premium);
		assertFalse(CameraSettings.trial);
	}
}
