/*
 * Exercises the stamp settings screen and then checks what TimestampSettings loads at the next
 * start. The long test, with premium on, walks through every control, presses Back, reloads the
 * stored values and checks each getter. The other tests cover date-format validation in the add
 * dialog, pickers that survive a recreate, the clock handler stopping once the activity is
 * destroyed, and a text size type that outlives a reset. premium is static, so lock() turns it off
 * after every test.
 */
package com.garretra.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.SelectFolderActivity;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@After
	public void lock() {
		CameraSettings.premium = false;
	}

	/**
	 * Runs work posted to the main looper, such as spinner selection callbacks and dialog showing,
	 * so each step's effects exist before the next step.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void select(Activity a, int spinnerId, int position) {
		((Spinner) a.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	/**
	 * The extras declare exposure and zoom support; the recreate test starts without them.
	 */
	private static SettingsActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
				.putExtra("supportExposure", true).putExtra("supportZoom", true);
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	@Test
	public void fullSettingsAreSavedAndReadBackByTheCamera() {
		Application app = RuntimeEnvironment.getApplication();
		CameraSettings.premium = true; // the paid build, in this test only
		SettingsActivity a = start();

		// photo folder: the picker is started and its answer stored
		a.findViewById(ViewIds.relativeLayoutPhotoFolder).performClick();
		// The folder picker is started for a result, and the test answers it with a
		// selectedDirectory extra in its place.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SelectFolderActivity.class.getName(), pick.getComponent().getClassName());
		File dir = new File(app.getFilesDir(), "stamped");
		// The folder exists before its path is handed back, and the reload expects this exact
		// path.
		dir.mkdirs();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedDirectory", dir.getPath()));

		// a custom date format is added and picked from the list
		a.findViewById(ViewIds.buttonAddDateFormat).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.editTextDateFormat)).setText("yyyy/MM/dd");
		dialog.findViewById(ViewIds.buttonOK).performClick();
		assertFalse(dialog.isShowing());
		// The 15 built-in formats plus the one just added; position 15 is the new one.
		assertEquals(16, ((Spinner) a.findViewById(ViewIds.spinnerDateFormat)).getCount());
		select(a, ViewIds.spinnerDateFormat, 15);

		// stamp clock: the date picker moves it one day back
		a.findViewById(ViewIds.buttonChangeDate).performClick();
		idle();
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Starts from the stamp clock's current time, so moving one day back stores an offset the
		// reload expects to be within 2000 ms of 86400000.
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(TimestampSettings.getElapsedTime());
		day.add(Calendar.DAY_OF_MONTH, -1);
		datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// text colour comes back from the colour picker
		a.findViewById(ViewIds.relativeLayoutTextColor).performClick();
		// The colour picker's answer is given by calling the activity's listener method directly.
		a.onColorChanged(0xFF00FF00);

		// border switched off in the border dialog; the screen's label follows
		a.findViewById(ViewIds.relativeLayoutUseTextBorder).performClick();
		// One click toggles the border off, so isUseTextBorder must read false after the reload.
		ShadowDialog.getLatestDialog().findViewById(ViewIds.checkBoxUseTextBorder).performClick();
		assertTrue(((TextView) a.findViewById(ViewIds.textViewUseTextBorder)).getText().toString()
				.endsWith(LocalizedStrings.getString(StringResources.no)));

		// custom size 24 with the slider, own margin, upper right corner, a font
		select(a, ViewIds.spinnerTextSize, 3);
		SeekBar size = a.findViewById(ViewIds.seekBarTextSize);
		assertEquals(View.VISIBLE, size.getVisibility());
		size.setProgress(19);
		// setProgress alone does not end a drag, so the end of the touch is signalled by hand.
		a.onStopTrackingTouch(size);
		a.findViewById(ViewIds.radioButtonMyTextMargin).performClick();
		assertTrue(a.findViewById(ViewIds.seekBarTextMargin).isEnabled());
		a.findViewById(ViewIds.radioButtonTextPositionUpperRight).performClick();
		// Seven fonts are offered; position 4 reads back as Antonio-Bold.ttf.
		assertEquals(7, ((Spinner) a.findViewById(ViewIds.spinnerFont)).getCount());
		select(a, ViewIds.spinnerFont, 4);

		// extra text, location (current fix, degrees/minutes/seconds), volume key as zoom
		a.findViewById(ViewIds.checkBoxExtraText).performClick();
		EditText extra = a.findViewById(ViewIds.editTextExtraText);
		extra.setText("Site 7");
		// After this key-up the reload expects "Site 7" as both the extra text and the EXIF text.
		extra.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7));
		// Position 1 turns location on and reveals the location-option radio group.
		select(a, ViewIds.spinnerIncludeLocation, 1);
		assertEquals(View.VISIBLE, a.findViewById(ViewIds.radioGroupLocationOption).getVisibility());
		a.findViewById(ViewIds.radioButtonLocationDMS).performClick();
		// Position 3 reads back as the volume keys adjusting zoom.
		select(a, ViewIds.spinnerVolumeKeyUsage, 3);

		// the check boxes
		a.findViewById(ViewIds.checkBoxBackgroundProcessing).performClick();
		a.findViewById(ViewIds.checkBoxRotatePhoto).performClick();
		a.findViewById(ViewIds.checkBoxShrinkTextToFit).performClick();
		a.findViewById(ViewIds.checkBoxViewPhotoWithDefaultApp).performClick();

		// Back ends the screen with RESULT_OK, and loadSettings then reads the stored values the
		// way the camera does at start.
		a.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		// the camera reads the stored settings at its next start
		TimestampSettings.loadSettings(app);
		assertEquals(dir.getPath(), TimestampSettings.getDirectory());
		// The added format is reported with a value of 1000 or more, not with its list position of
		// 15.
		assertTrue(TimestampSettings.getDateTimeFormat() >= 1000);
		long offset = TimestampSettings.getTimeOffset();
		// The actual offset is the failure message; one day back is about +86400000 ms.
		assertTrue(String.valueOf(offset), Math.abs(offset - 86400000L) < 2000);
		assertEquals(0xFF00FF00, TimestampSettings.getTextColor());
		assertFalse(TimestampSettings.isUseTextBorder());
		assertEquals(3, TimestampSettings.getTextSizeType());
		assertEquals(24, TimestampSettings.getTextSize());
		assertFalse(TimestampSettings.isAutoTextMargin());
		// The upper right corner is stored as position 3.
		assertEquals(3, TimestampSettings.getStampPosition());
		assertEquals("Antonio-Bold.ttf", TimestampSettings.getFontFile());
		assertTrue(TimestampSettings.isIncludeExtraText());
		assertEquals("Site 7", TimestampSettings.getExtraText());
		assertEquals("Site 7", TimestampSettings.getExifText());
		assertTrue(TimestampSettings.isIncludeLocation());
		// Spinner position 1 reads back as gps option 1, and the DMS radio button as location
		// option 3.
		assertEquals(1, TimestampSettings.getGpsOption());
		assertEquals(3, TimestampSettings.getLocationOption());
		assertTrue(TimestampSettings.isVolumeKeyAdjustZoom());
		assertFalse(TimestampSettings.isBackgroundProcessing());
		assertTrue(TimestampSettings.isRotatePhoto());
		assertFalse(TimestampSettings.isReduceTextSizeToFit());
		assertTrue(TimestampSettings.isViewPhotoWithDefaultApp());
	}

	@Test
	public void aDateFormatSimpleDateFormatRejectsIsNotSaved() {
		SettingsActivity a = start();
		a.findViewById(ViewIds.buttonAddDateFormat).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText pattern = dialog.findViewById(ViewIds.editTextDateFormat);
		String warning = LocalizedStrings.getString(StringResources.wrong_date_format);

		// 'b' is no pattern letter: warned, nothing saved, the dialog stays for a correction
		pattern.setText("yyyy bb");
		dialog.findViewById(ViewIds.buttonTest).performClick();
		// Pressing Test with a pattern that SimpleDateFormat rejects shows the wrong_date_format
		// toast.
		assertEquals(warning, ShadowToast.getTextOfLatestToast());
		dialog.findViewById(ViewIds.buttonOK).performClick();
		assertTrue(dialog.isShowing());
		// The count is still 15, so the rejected pattern was not added.
		assertEquals(15, ((Spinner) a.findViewById(ViewIds.spinnerDateFormat)).getCount());

		// a valid one previews the date in that pattern
		pattern.setText("'Day' D");
		dialog.findViewById(ViewIds.buttonTest).performClick();
		// Quoted text stays literal and D is the day of the year, so the preview starts with "Day
		// ".
		assertTrue(((TextView) dialog.findViewById(ViewIds.textViewDateTime)).getText().toString().startsWith("Day "));

		// an empty one closes the dialog with the warning
		pattern.setText("");
		// Clearing the toasts makes sure the warning checked below comes from this OK press and
		// not from the earlier Test press.
		ShadowToast.reset();
		dialog.findViewById(ViewIds.buttonOK).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(warning, ShadowToast.getTextOfLatestToast());
		a.onBackPressed();
	}

	@Test
	public void pickersOpenWhenTheScreenTurnsSetTheClockAndItStopsWithTheScreen() throws Exception {
		CameraSettings.premium = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
		// Hour precision keeps the check independent of the minutes that pass while the test runs.
		SimpleDateFormat clock = new SimpleDateFormat("yyyy-MM-dd HH");

		controller.get().findViewById(ViewIds.buttonChangeDate).performClick();
		idle();
		// recreate destroys and rebuilds the activity while the picker is up; the latest dialog
		// afterwards is the rebuilt one, so the picker was shown again.
		controller.recreate();
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		datePicker.updateDate(2020, Calendar.MAY, 17);
		datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		controller.get().findViewById(ViewIds.buttonChangeTime).performClick();
		idle();
		controller.recreate();
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		timePicker.updateTime(12, 0);
		timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The date and the hour set in the two pickers are what the stamp clock now reports.
		assertEquals("2020-05-17 12", clock.format(new Date(TimestampSettings.getElapsedTime())));

		// the screen goes without Back (e.g. the system ends it): its clock stops ticking
		controller.pause().stop().destroy();
		// The first sleep and idle let delayed clock messages fall due and run; the longer wait
		// gives a clock that is still running time to post its next update.
		Thread.sleep(100);
		idle();
		Thread.sleep(1500);
		// dateTimeHandler is static, so messages left on it would outlive the destroyed activity.
		assertFalse(SettingsActivity.dateTimeHandler.hasMessages(SettingsActivity.msgUpdateDateTime));
	}

	@Test
	public void aTextSizeChosenAfterAResetOutlivesARestart() {
		CameraSettings.premium = true;
		// loadSettings reads from storage, so type 3 comes back only if the setter stored it after
		// the reset to defaults.
		TimestampSettings.resetDefaults();
		TimestampSettings.setTextSizeType(3);
		TimestampSettings.loadSettings(RuntimeEnvironment.getApplication());
		assertEquals(3, TimestampSettings.getTextSizeType());
	}
}
