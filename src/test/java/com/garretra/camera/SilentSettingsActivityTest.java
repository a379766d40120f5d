/*
 * Opens the silent camera's settings screen with exposure support and changes the photo folder,
 * vibration, rotation and volume-key use through its views. It leaves with back and checks that
 * SilentSettings reads the same values back. Loading SilentSettings before the screen starts and
 * again after it closes is what ties the two together.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.ui.SelectFolderActivity;
import com.garretra.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SilentSettingsActivityTest {

	@Test
	public void silentSettingsAreSavedAndReadBackBySilentSettings() {
		Application app = RuntimeEnvironment.getApplication();
		SilentSettings.loadSettings(app);
		Intent start = new Intent(app, SilentSettingsActivity.class).putExtra("supportExposure", true);
		SilentSettingsActivity a = Robolectric.buildActivity(SilentSettingsActivity.class, start).setup().get();
		// The ads container stays empty.
		assertEquals(0, ((ViewGroup) a.findViewById(ViewIds.layoutAds)).getChildCount());
		Spinner volumeKeys = a.findViewById(ViewIds.spinnerVolumeKeyUsage);
		// There are three volume-key choices. The asserts at the end show that position 2 selects
		// exposure adjustment and clears shutter and zoom.
		assertEquals(3, volumeKeys.getCount());

		a.findViewById(ViewIds.relativeLayoutPhotoFolder).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SelectFolderActivity.class.getName(), pick.getComponent().getClassName());
		// The folder picker answers through the selectedDirectory extra, and the screen shows that
		// path at once.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedDirectory", "/sdcard/Quiet"));
		assertEquals("/sdcard/Quiet", ((TextView) a.findViewById(ViewIds.textViewPhotoDirectory)).getText().toString());

		a.findViewById(ViewIds.checkBoxVibration).performClick();
		a.findViewById(ViewIds.checkBoxRotatePhoto).performClick();
		volumeKeys.setSelection(2);
		// Spinner selection callbacks are posted, so the looper must run before back saves the
		// settings.
		shadowOf(Looper.getMainLooper()).idle();
		// Back saves the settings and closes with RESULT_OK, the result on which the camera screen
		// reads its settings again.
		a.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		// what the silent camera reads at its next start
		SilentSettings.loadSettings(app);
		assertEquals("/sdcard/Quiet", SilentSettings.getDirectory());
		assertTrue(SilentSettings.isVibrate());
		assertTrue(SilentSettings.isRotatePhoto());
		assertTrue(SilentSettings.isVolumeKeyAdjustExposure());
		assertFalse(SilentSettings.isVolumeKeyShutter() || SilentSettings.isVolumeKeyAdjustZoom());
	}
}
