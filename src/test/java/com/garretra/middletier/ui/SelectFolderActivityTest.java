/*
 * Walks the folder picker through one session under Robolectric. The steps are the storage warning
 * and its don't-show-again box, browsing into a subfolder and back, creating a folder through a
 * name filter, a prompt before selecting a folder without photos, and cancelling. The chosen
 * folder reaches the caller as the activity result. The stored don't-show-again choice carries
 * over to a second picker built from the same intent.
 */
package com.garretra.middletier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectFolderActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs the work that button listeners post to the main looper so their effects can be checked.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads an alert's standard message view, the same way for the storage warning and the
	 * no-photo prompt.
	 */
	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void browseUpCreateSelectAndCancel() throws Exception {
		File root = tmp.newFolder("photos");
		File trip = new File(root, "trip");
		trip.mkdir();
		// trip holds one file, so entering it shows a single entry.
		new File(trip, "a.jpg").createNewFile();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFolderActivity.class)
				.putExtra(SelectFolderActivity.rootDirectoryKey, root.getPath())
				.putExtra("showNoPhotoWarning", true).putExtra("showNoPhotoWarningMessage", "No photo here");
		// The storage warning alert is already showing once setup() returns.
		SelectFolderActivity a = Robolectric.buildActivity(SelectFolderActivity.class, intent).setup().get();

		// the external storage warning, until "don't show again" is ticked
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(LocalizedStrings.getString(StringResources.external_storage_blocked), message(warning));
		((CheckBox) warning.findViewById(ViewIds.checkBoxDoNotShowAgain)).setChecked(true);
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// browse into a folder: its photos are listed, not entered; then up again
		ListView list = a.findViewById(ViewIds.directoryListView);
		TextView path = a.findViewById(ViewIds.textViewFolderName);
		View up = a.findViewById(ViewIds.imageButtonBack);
		// At the root the up button is hidden, and the root lists only trip.
		assertEquals(View.GONE, up.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		// Clicking a folder row enters it, and the path label then shows its full path.
		shadowOf(list).performItemClick(0);
		assertEquals(trip.getPath(), path.getText().toString());
		assertEquals(View.VISIBLE, up.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		// Inside trip the one entry is a.jpg, listed but disabled so it cannot be entered.
		assertFalse(list.getAdapter().isEnabled(0));
		up.performClick();
		assertEquals(root.getPath(), path.getText().toString());
		assertEquals(View.GONE, up.getVisibility());

		// create a folder: characters a folder name may not have are dropped as typed
		a.findViewById(ViewIds.imageButtonAddDirectory).performClick();
		AlertDialog create = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(create).getView();
		// The slash and the exclamation mark are dropped by the field's filter as the text is set,
		// leaving snaps.
		name.setText("snaps/!");
		assertEquals("snaps", name.getText().toString());
		create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(new File(root, "snaps").isDirectory());
		// The list now holds snaps and trip, and position 0 is snaps, which the next item click
		// relies on.
		assertEquals(2, list.getAdapter().getCount());

		// select the new folder: it has no photo, so that is asked first
		shadowOf(list).performItemClick(0);
		// snaps has no photo, so select shows the showNoPhotoWarningMessage text before anything
		// is returned.
		a.findViewById(ViewIds.selectBtn).performClick();
		AlertDialog noPhoto = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No photo here", message(noPhoto));
		// Confirming the prompt selects anyway: the picker finishes with RESULT_OK and the
		// folder's path in selectedDirectory.
		noPhoto.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(new File(root, "snaps").getPath(), shadowOf(a).getResultIntent().getStringExtra("selectedDirectory"));

		// cancel gives no folder; the warning stays away
		SelectFolderActivity b = Robolectric.buildActivity(SelectFolderActivity.class, intent).setup().get();
		// The second picker opens no storage warning because the ticked choice was stored, so the
		// latest alert is still the no-photo prompt.
		assertSame(noPhoto, ShadowAlertDialog.getLatestAlertDialog());
		b.findViewById(ViewIds.cancelBtn).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
		// Cancel sets RESULT_CANCELED with a result intent that carries no extras.
		assertNull(shadowOf(b).getResultIntent().getExtras());
	}
}
