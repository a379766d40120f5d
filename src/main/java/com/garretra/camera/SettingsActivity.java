/*
 * Runs the settings screen for the photo timestamp. It loads each control's starting state from
 * the static TimestampSettings store and attaches listener objects, each given this activity, that
 * write changes back; it also saves slider values itself when a drag ends. Spinner positions are
 * mapped to and from stored option numbers in onCreate, so each adapter array's order must match
 * those mappings. Date, time, color, custom date format and folder pickers report back through the
 * callbacks here, and folder results arrive in onActivityResult, told apart by request code. A
 * Timer started in onCreate fires once a second and is cancelled in onBackPressed and onDestroy.
 */
package com.garretra.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.provider.DocumentFile;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.ListItem;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.camera.stamp.DateFormatDatabase;
import com.garretra.camera.stamp.PhotoStamper;
import com.garretra.camera.ui.DateSetListener;
import com.garretra.camera.ui.DatePickerFragment;
import com.garretra.camera.ui.TimePickerFragment;
import com.garretra.camera.ui.TimeSetListener;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.PaidVersionPrompt;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * 
 * A class which implement the application settings panel
 * 
 */
public class SettingsActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener, DateSetListener, TimeSetListener,
		ColorPickerDialog.OnColorChangedListener {
	/**
	 * Label above the text size slider, rewritten as "Text size: N" while the slider moves.
	 */
	TextView textSizeText;
	CheckBox rotatePhotoCheck;
	/**
	 * Read from the launching intent's extras; together with supportZoom it decides which volume
	 * key entries exist and which spinner position stands for zoom.
	 */
	boolean supportExposure = false;
	private boolean supportZoom = false;

	private int screenWidth, screenDensity;
	/**
	 * The text size SeekBar runs from 0 to max - min, so progress 0 means size 5 and full scale,
	 * 195, means size 200.
	 */
	private static int textSizeMin = 5;
	private static int textSizeMax = 200;
	/**
	 * Margin works the same way: the bar runs 0..495, and progress p stands for a margin of 5 + p.
	 */
	private static int marginMin = 5;
	private static int marginMax = 500;
	/**
	 * Request codes that onActivityResult compares to choose between the plain path result and the
	 * two document tree URI results.
	 */
	static int requestDirectory = 1001;
	private static int requestSafUri = 1002;
	private static int requestTreeUri = 1003;

	/**
	 * Created in onCreate and cancelled on Back and in onDestroy.
	 */
	private Timer updateTimer;
	static int msgUpdateDateTime = 246;
	/**
	 * Fixed pattern with Locale.US, so the order (month/day/year, then 24-hour time) and the
	 * digits don't follow the device locale.
	 */
	static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"MM/dd/yyyy HH:mm:ss", Locale.US);
	/**
	 * Static, like the label below, so the once-per-second update can reach the label without an
	 * activity reference; onCreate reassigns the label each time a screen is built.
	 */
	static Handler dateTimeHandler = new SettingsDateTimeHandler();
	static TextView cameraDateTimeText;
	TextView textBorderText, gpsFootnoteText;
	private TextView photoDirectoryText, textColorView;

	private CheckBox extraTextCheck, backgroundCheck, viewPhotoCheck,
			shrinkTextCheck;
	EditText extraTextField;
	SeekBar textSizeSeek, textMarginSeek;
	private RadioButton upperLeftRadio, lowerLeftRadio, upperRightRadio,
			lowerRightRadio;
	private RadioButton autoMarginRadio, customMarginRadio;
	RadioButton cityRadio;
	RadioGroup locationGroup;

	private Spinner volumeKeySpinner, dateFormatSpinner, locationSpinner, fontSpinner,
			textSizeSpinner;
	private Button addDateFormatButton;

	private String[] fontLabels = new String[] { "Android", "Alex Brush",
			"Amatic Bold", "Amatic Regular", "Antonio Bold", "Antonio Light",
			"Antonio Regular" };

	/**
	 * Default list whose entry 0, the empty string, is the default typeface; onCreate replaces it
	 * with the files found under the assets folder "fonts" when that listing succeeds.
	 */
	String[] fontFileNames = new String[] { "", "AlexBrush-Regular",
			"Amatic-Bold", "AmaticSC-Regular", "Antonio-Bold",
			"Antonio-Light", "Antonio-Regular" };
	
	/**
	 * Cuts at the first dot, so "a.b.ttf" gives "a". A dot at index 0 (pos 0) is not cut, so
	 * ".ttf" comes back whole, and a name with no dot is returned unchanged.
	 */
	String stripExtension(String path) {
		int pos = path.indexOf(".");
		if (pos > 0) {
			return path.substring(0, pos);
		}

		return path;
	}

	/**
	 * Fills the date format spinner with previews, attaches its selection listener, and selects
	 * the entry for the stored format. It needs dateFormatSpinner to be already found, so onCreate
	 * calls it after the view lookups.
	 */
	final void setupDateFormats() {

		DateFormatDatabase df = new DateFormatDatabase(this);
		ArrayList<ListItem> customFormats = df.getAllDateFormats();

		// Every entry shows its format applied to the same sample instant, so the spinner lists
		// previews rather than pattern strings.
		Date sampleDate = new Date(TimestampSettings.getElapsedTime());

		// Layout: position 0 is none, positions 1..14 are built-in formats 0..13, and custom
		// formats start at 15. With two custom formats the array holds 17 entries.
		String[] listDates = new String[15 + customFormats.size()];

		listDates[0] = LocalizedStrings
				.getString(StringResources.none);

		// built-in formats 0..13 follow the "none" entry
		listDates[1] = PhotoStamper.formatDate(sampleDate, 0);
		listDates[2] = PhotoStamper.formatDate(sampleDate, 1);
		listDates[3] = PhotoStamper.formatDate(sampleDate, 2);
		listDates[4] = PhotoStamper.formatDate(sampleDate, 3);
		listDates[5] = PhotoStamper.formatDate(sampleDate, 4);
		listDates[6] = PhotoStamper.formatDate(sampleDate, 5);
		listDates[7] = PhotoStamper.formatDate(sampleDate, 6);

		listDates[8] = PhotoStamper.formatDate(sampleDate, 7);
		listDates[9] = PhotoStamper.formatDate(sampleDate, 8);
		listDates[10] = PhotoStamper.formatDate(sampleDate, 9);

		listDates[11] = PhotoStamper.formatDate(sampleDate, 10);
		listDates[12] = PhotoStamper.formatDate(sampleDate, 11);
		listDates[13] = PhotoStamper.formatDate(sampleDate, 12);
		listDates[14] = PhotoStamper.formatDate(sampleDate, 13);

		// Each custom label must be a valid SimpleDateFormat pattern, because the constructor
		// throws IllegalArgumentException for one it rejects. Previews use the device locale,
		// unlike dateTimeFormat.
		for (int i = 0; i < customFormats.size(); i++) {
			listDates[15 + i] =
			new SimpleDateFormat(customFormats.get(i).getLabel(), Locale
					.getDefault()).format(sampleDate);
		}

		Spinner spinner = dateFormatSpinner;

		ArrayAdapter<String> adapter = new DateFormatAdapter(this, this,
				android.R.layout.simple_spinner_item, listDates);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);

		// The listener receives the same customFormats list, whose order matches entries 15
		// onward.
		spinner.setOnItemSelectedListener(new DateFormatSelectedListener(
				this, customFormats));

		int currentFmt = TimestampSettings.getDateTimeFormat();

		// custom formats are stored with ids from 1000 upwards
		if (TimestampSettings.getDateTimeFormat() >= 1000) {

			// Looks for the custom entry whose stored id equals the current format. If none
			// matches, no selection is made and the spinner stays at its first position.
			for (int i = 0; i < customFormats.size(); i++) {

				if (customFormats.get(i).getPosition() == currentFmt) {

					dateFormatSpinner.setSelection(15 + i);

					break;
				}
			}

		} else {
			// Built-in ids are shifted by one because of the none entry: id 0 selects position 1
			// and id 13 selects position 14.
			dateFormatSpinner.setSelection(currentFmt + 1);

		}

	}

	/**
	 * Builds the custom date format dialog. Test previews the typed pattern into tvDate, OK goes
	 * to DateFormatSaveClickListener, and Cancel goes to DismissDialogClickListener.
	 */
	final void showAddDateFormatDialog() {

		View dialogLayout = View.inflate(this, LayoutResources.add_dateformat_dlg,
				null);

		Button button1 = (Button) dialogLayout.findViewById(ViewIds.buttonTest);
		Button button2 = (Button) dialogLayout.findViewById(ViewIds.buttonOK);
		Button btnCancel = (Button) dialogLayout
				.findViewById(ViewIds.buttonCancel);
		TextView tvDate = (TextView) dialogLayout
				.findViewById(ViewIds.textViewDateTime);

		EditText edDateFormat = (EditText) dialogLayout
				.findViewById(ViewIds.editTextDateFormat);
		TextView tvFormatInstruction = (TextView) dialogLayout
				.findViewById(ViewIds.textViewDateFormatInstruction);

		// The instruction string is HTML; LinkMovementMethod plus setClickable make its links
		// respond to taps.
		tvFormatInstruction.setText(Html
				.fromHtml(LocalizedStrings
						.getString(StringResources.date_format_instruction)));
		tvFormatInstruction.setMovementMethod(LinkMovementMethod.getInstance());
		tvFormatInstruction.setClickable(true);

		button1.setOnClickListener(new DateFormatPreviewClickListener(this,
				edDateFormat, tvDate));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);

		if (dialogLayout != null)
			builder.setView(dialogLayout);

		AlertDialog dialog = builder.create();
		dialog.show();

		// These two listeners are given the AlertDialog itself, which exists only after create(),
		// so they are attached after the dialog is shown.
		button2.setOnClickListener(new DateFormatSaveClickListener(this,
				edDateFormat, dialog, tvDate));

		btnCancel.setOnClickListener(new DismissDialogClickListener(this,
				dialog));

		// In trial mode the OK button is disabled, so no pattern can be saved, and the paid
		// version prompt opens for the package returned by getPackageName(false).
		if (CameraSettings.trial) {
			button2.setEnabled(false);

			String mySamplePackage = CameraSettings.getPackageName(false);

			new PaidVersionPrompt(this, mySamplePackage)
					.showPaidVersionPrompt();

		}

	}

	/**
	 * The picker starts from the stored color. The alpha slider lets the chosen value carry
	 * transparency, which onColorChanged stores unchanged.
	 */
	protected void showColorPicker() {
		ColorPickerDialog picker = new ColorPickerDialog(this,
				TimestampSettings.getTextColor());
		picker.setOnColorChangedListener(this);
		picker.setAlphaSliderVisible(true);
		picker.show();

	}

	@Override
	public void onColorChanged(int color) {
		// The picked ARGB value goes straight to the swatch and to TimestampSettings; there is no
		// separate confirm step here.
		textColorView.setBackgroundColor(color);
		// The text is made transparent, so only the background swatch is visible.
		textColorView.setTextColor(Color.TRANSPARENT);

		TimestampSettings.setTextColor(color);

	}

	/**
	 * Keeps the date and seconds of the instant from getElapsedTime, puts in the picked hour and
	 * minute, and adds c1 - c3 to the stored offset. For example, shown 10:15 and picked 11:15: c1
	 * - c3 is -3,600,000 ms, so the offset falls by one hour.
	 */
	@Override
	public void onTimeSelected(int hour, int minute) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(TimestampSettings.getElapsedTime());

		int year = c1.get(Calendar.YEAR);
		int month = c1.get(Calendar.MONTH);
		int day = c1.get(Calendar.DAY_OF_MONTH);

		int second = c1.get(Calendar.SECOND);

		Calendar c3 = Calendar.getInstance();
		c3.set(year, month, day, hour, minute, second);

		TimestampSettings.setTimeOffset(
				c1.getTimeInMillis() - c3.getTimeInMillis()
						+ TimestampSettings.getTimeOffset());

	}

	/**
	 * Same scheme as onTimeSelected, but the picked date replaces year, month and day while the
	 * time of day is kept. Picking the day before the shown one adds +86,400,000 ms to the offset
	 * on a day without a clock change.
	 */
	@Override
	public void onDateSelected(int year, int month, int day) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(TimestampSettings.getElapsedTime());

		int hour = c1.get(Calendar.HOUR_OF_DAY);
		int minute = c1.get(Calendar.MINUTE);
		int second = c1.get(Calendar.SECOND);

		Calendar c3 = Calendar.getInstance();
		c3.set(year, month, day, hour, minute, second);

		TimestampSettings.setTimeOffset(
				c1.getTimeInMillis() - c3.getTimeInMillis()
						+ TimestampSettings.getTimeOffset());

	}

	/**
	 * This method is intended for a callback to receive the result from
	 * onActivityResult.
	 * 
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Plain filesystem path result: the "selectedDirectory" extra is read as a String. A
		// folder that doesn't exist stops with a message, a folder that can't be read or written
		// only shows a message, and just a readable, writable folder is saved and shown.
		if (requestCode == requestDirectory) {

			if (resultCode == Activity.RESULT_OK) {

				String str = (String) data.getExtras().get("selectedDirectory");

				File sd = new File(str);

				if (!sd.exists()) {
					Toast.makeText(this, StringResources.directory_not_exist, Toast.LENGTH_LONG).show();
					return;
				}

				if (!sd.canRead() || !sd.canWrite()) {
					Toast.makeText(this, StringResources.directory_cant_write, Toast.LENGTH_LONG).show();
				} else {

					TimestampSettings.setDirectory(str);

					photoDirectoryText.setText(str);
				}

			}
		} else if (requestCode == requestSafUri) {

			if (resultCode == Activity.RESULT_OK) {

				if (data != null) {

					Uri uri = data.getData();

					// Masks the result intent's flags down to read and write, and takes a
					// persistable grant for them, so access to the tree survives process restarts.
					int takeFlags = data.getFlags()
							& (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					 
					getContentResolver().takePersistableUriPermission(uri, takeFlags);

					try {

						TimestampSettings.setDirectory(uri.toString());
						photoDirectoryText.setText(uri.toString());
						// The directory is stored as the URI string with the URI flag set, the
						// same pair the tree branch below writes.
						TimestampSettings.setDirectoryIsUri(true);

						DocumentFile pickedDir = DocumentFile.fromTreeUri(
								this, uri);

						DocumentFile newFile = pickedDir.createFile(
								"text/plain", "My Novel");

						OutputStream out = getContentResolver()
								.openOutputStream(newFile.getUri());
						out.write("A long time ago...".getBytes());
						out.close();

					} catch (Exception e) {

						e.printStackTrace();

					}

				}

			}

		} else if (requestCode == requestTreeUri) {

			if (resultCode == Activity.RESULT_OK) {

				if (data != null) {

					Uri uri = data.getData();

					// The same two flags are masked and persisted as in the branch above.
					int takeFlags = data.getFlags()
					        & (Intent.FLAG_GRANT_READ_URI_PERMISSION
					        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					getContentResolver().takePersistableUriPermission(uri, takeFlags);

					try {
						
						// Wraps the tree so its existence and access can be checked. A missing
						// folder returns early; a folder without read or write access only shows a
						// message and keeps the earlier directory.
						DocumentFile pickedDir = DocumentFile.fromTreeUri(this, uri);

						 if (!pickedDir.exists()) {
								Toast.makeText(this, StringResources.directory_not_exist, Toast.LENGTH_LONG).show();
								return;
						 }

						// First check if the folder can be read and written.
						if (!pickedDir.canRead() || !pickedDir.canWrite()) {

							Toast.makeText(this, StringResources.directory_cant_write, Toast.LENGTH_LONG).show();

						} else {

							TimestampSettings.setDirectory(uri.toString());
							TimestampSettings.setDirectoryIsUri(true);

							photoDirectoryText.setText(uri.toString());

						}

					} catch (Exception e) {

						// Failures are only printed to the log, and no message is shown to the
						// user.
						e.printStackTrace();

					}

				}

			}

		}

	}

	@Override
	public void onBackPressed() {

		// Stops the once-per-second updates started in onCreate; onDestroy stops them too, for a
		// screen left any other way.
		updateTimer.cancel();

		// Returns RESULT_OK with an empty intent; the caller gets no data, only the signal that
		// the screen was left with Back.
		Intent intent = new Intent();

		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, and throws
		// otherwise, so this order must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(LayoutResources.activity_settings);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The extras are optional. Without them both flags stay false, and the volume key list
		// shrinks to none and shutter.
		if (this.getIntent().getExtras() != null) {
			supportExposure = this.getIntent().getExtras()
					.getBoolean("supportExposure", false);
			supportZoom = this.getIntent().getExtras()
					.getBoolean("supportZoom", false);
		}

		photoDirectoryText = (TextView) findViewById(ViewIds.textViewPhotoDirectory);

		textColorView = (TextView) findViewById(ViewIds.textViewTextColor);

		textBorderText = (TextView) findViewById(ViewIds.textViewUseTextBorder);

		cameraDateTimeText = (TextView) findViewById(ViewIds.textViewCameraDateTime);

		gpsFootnoteText = (TextView) findViewById(ViewIds.textViewGPSFootnote);

		textSizeText = (TextView) findViewById(ViewIds.textViewTextSize);

		extraTextField = (EditText) findViewById(ViewIds.editTextExtraText);

		photoDirectoryText.setText(TimestampSettings.getDirectory());
		extraTextField.setText(TimestampSettings.getExtraText());

		RelativeLayout textColorLayout = (RelativeLayout) findViewById(ViewIds.relativeLayoutTextColor);

		RelativeLayout textBorderLayout = (RelativeLayout) findViewById(ViewIds.relativeLayoutUseTextBorder);

		RelativeLayout photoFolderLayout = (RelativeLayout) findViewById(ViewIds.relativeLayoutPhotoFolder);

		extraTextCheck = (CheckBox) findViewById(ViewIds.checkBoxExtraText);

		backgroundCheck = (CheckBox) findViewById(ViewIds.checkBoxBackgroundProcessing);

		rotatePhotoCheck = (CheckBox) findViewById(ViewIds.checkBoxRotatePhoto);
		shrinkTextCheck = (CheckBox) findViewById(ViewIds.checkBoxShrinkTextToFit);
		viewPhotoCheck = (CheckBox) findViewById(ViewIds.checkBoxViewPhotoWithDefaultApp);

		textSizeSeek = (SeekBar) findViewById(ViewIds.seekBarTextSize);
		textMarginSeek = (SeekBar) findViewById(ViewIds.seekBarTextMargin);

		autoMarginRadio = (RadioButton) findViewById(ViewIds.radioButtonAutoMargin);
		customMarginRadio = (RadioButton) findViewById(ViewIds.radioButtonMyTextMargin);

		lowerLeftRadio = (RadioButton) findViewById(ViewIds.radioButtonTextPositionLowerLeft);
		lowerRightRadio = (RadioButton) findViewById(ViewIds.radioButtonTextPositionLowerRight);
		upperLeftRadio = (RadioButton) findViewById(ViewIds.radioButtonTextPositionUpperLeft);
		upperRightRadio = (RadioButton) findViewById(ViewIds.radioButtonTextPositionUpperRight);
		
		locationGroup = (RadioGroup) findViewById(ViewIds.radioGroupLocationOption);
		
		cityRadio = (RadioButton)  findViewById(ViewIds.radioButtonLocationCity);

		dateFormatSpinner = (Spinner) findViewById(ViewIds.spinnerDateFormat);
		locationSpinner = (Spinner) findViewById(ViewIds.spinnerIncludeLocation);
		volumeKeySpinner = (Spinner) findViewById(ViewIds.spinnerVolumeKeyUsage);
		fontSpinner = (Spinner) findViewById(ViewIds.spinnerFont);
		textSizeSpinner = (Spinner) findViewById(ViewIds.spinnerTextSize);

		// Stored values are shifted by the minimum to get the progress. A stored size of 40 gives
		// progress 35 on the 0..195 bar.
		textSizeSeek.setMax(textSizeMax - textSizeMin);
		textSizeSeek.setProgress(TimestampSettings.getTextSize()
				- textSizeMin);

		// A stored margin of 100 gives progress 95 on the 0..495 bar.
		textMarginSeek.setMax(marginMax - marginMin);
		textMarginSeek.setProgress(TimestampSettings.getTextMargin()
				- marginMin);

		textColorLayout.setOnClickListener(new TextColorClickListener(this));

		autoMarginRadio
				.setOnCheckedChangeListener(new AutoTextMarginCheckListener(
						this));

		// Type 3 is the custom entry, position 3 in sizeList below, which is selected from this
		// same value; only then is the slider shown, with its current size in the label.
		if (TimestampSettings.getTextSizeType() == 3) {
			textSizeSeek.setVisibility(View.VISIBLE);
			textSizeText.setText(LocalizedStrings
					.getString(StringResources.text_size)
					+ ": "
					+ TimestampSettings.getTextSize());

		} else {
			textSizeSeek.setVisibility(View.GONE);
		}

		// An automatic margin greys out the slider; AutoTextMarginCheckListener, attached above,
		// handles later toggles.
		if (TimestampSettings.isAutoTextMargin()) {
			textMarginSeek.setEnabled(false);
		} else
			textMarginSeek.setEnabled(true);

		customMarginRadio.setText(LocalizedStrings
				.getString(StringResources.custom)
				+ ": "
				+ TimestampSettings.getTextMargin());

		// Stored options 0..3 map to four radio buttons, and any other value leaves the group
		// unchecked. The group listener is attached after this check, so the initial value doesn't
		// trigger it.
		if (TimestampSettings.getLocationOption() == 0) {
			locationGroup.check(ViewIds.radioButtonLocationLatLon);
		} else if (TimestampSettings.getLocationOption() == 1) {
			locationGroup.check(ViewIds.radioButtonLocationCity);
		} else if (TimestampSettings.getLocationOption() == 2) {
			locationGroup.check(ViewIds.radioButtonLocationLatLonEmbed);
		}
		else if (TimestampSettings.getLocationOption() == 3) {
			locationGroup.check(ViewIds.radioButtonLocationDMS);
		}
		
		locationGroup.setOnCheckedChangeListener(new LocationFormatCheckListener(this));
		
		// The format choices are shown only while location is included.
		locationGroup.setVisibility(TimestampSettings.isIncludeLocation() ? View.VISIBLE
				: View.GONE);
		
		// Geocoder.isPresent reports whether a geocoding backend exists; without one the city
		// option is hidden.
		cityRadio.setVisibility(Geocoder.isPresent() ? View.VISIBLE
			: View.GONE);
		
		// Here, and for the check boxes and radio buttons below, the listener is attached before
		// setChecked, so it runs for the stored value whenever that differs from the layout's
		// initial state.
		backgroundCheck
				.setOnCheckedChangeListener(new BackgroundProcessingCheckListener(this));
		backgroundCheck.setChecked(TimestampSettings.isBackgroundProcessing());

		rotatePhotoCheck
				.setOnCheckedChangeListener(new RotatePhotoCheckListener(this));

		// The rotate option stays unchecked without premium, whatever value is stored.
		if (CameraSettings.premium)
			rotatePhotoCheck.setChecked(TimestampSettings.isRotatePhoto());
		else
			rotatePhotoCheck.setChecked(false);

		extraTextCheck.setOnCheckedChangeListener(new IncludeExtraTextCheckListener(this));

		shrinkTextCheck
				.setOnCheckedChangeListener(new ReduceTextSizeCheckListener(this));

		viewPhotoCheck
				.setOnCheckedChangeListener(new DefaultAppViewerCheckListener(this));

		extraTextCheck.setChecked(TimestampSettings.isIncludeExtraText());
		shrinkTextCheck.setChecked(TimestampSettings.isReduceTextSizeToFit());
		viewPhotoCheck.setChecked(TimestampSettings.isViewPhotoWithDefaultApp());

		extraTextField.setText(TimestampSettings.getExtraText());

		extraTextField.setOnKeyListener(new ExtraTextKeyListener(this));

		textBorderLayout.setOnClickListener(new TextBorderClickListener(this));

		photoFolderLayout.setOnClickListener(new FolderPickerClickListener(
				this));

		lowerLeftRadio.setOnCheckedChangeListener(new LowerLeftPositionCheckListener(
				this));

		lowerRightRadio.setOnCheckedChangeListener(new LowerRightPositionCheckListener(
				this));

		upperRightRadio.setOnCheckedChangeListener(new UpperRightPositionCheckListener(
				this));

		upperLeftRadio.setOnCheckedChangeListener(new UpperLeftPositionCheckListener(
				this));

		// Exactly one of the two margin radios is checked, from the same stored flag.
		autoMarginRadio.setChecked(TimestampSettings.isAutoTextMargin());
		customMarginRadio.setChecked(!TimestampSettings.isAutoTextMargin());

		// Stored positions map as 0 lower left, 1 lower right, 2 upper left and 3 upper right. Any
		// other value leaves all four unchecked.
		lowerLeftRadio
				.setChecked(TimestampSettings.getStampPosition() == 0);

		lowerRightRadio
				.setChecked(TimestampSettings.getStampPosition() == 1);

		upperLeftRadio
				.setChecked(TimestampSettings.getStampPosition() == 2);

		upperRightRadio
				.setChecked(TimestampSettings.getStampPosition() == 3);

		// The border row shows the localized question followed by the current yes or no; tapping
		// it goes to TextBorderClickListener.
		textBorderText.setText(LocalizedStrings
				.getString(StringResources.add_text_border)
				+ "? "
				+ (TimestampSettings.isUseTextBorder() ? LocalizedStrings
						.getString(StringResources.yes)
						: LocalizedStrings
								.getString(StringResources.no)));

		int textColor = TimestampSettings.getTextColor();

		textColorView.setBackgroundColor(textColor);
		textColorView.setTextColor(Color.TRANSPARENT);

		textSizeSeek.setOnSeekBarChangeListener(this);

		textMarginSeek.setOnSeekBarChangeListener(this);

		// Must run after dateFormatSpinner has been found above.
		setupDateFormats();

		addDateFormatButton = (Button) findViewById(ViewIds.buttonAddDateFormat);
		addDateFormatButton.setOnClickListener(new AddDateFormatClickListener(this));

		// Position 0 means no location, 1 the current fix and 2 the cached one; the selection code
		// below depends on this order.
		String[] locationList = new String[] {
				LocalizedStrings.getString(StringResources.none),
				LocalizedStrings.getString(StringResources.gps_tag_current),
				LocalizedStrings.getString(StringResources.gps_tag_cached) };

		Spinner spinner = locationSpinner;

		ArrayAdapter<String> adapter = new GpsOptionAdapter(this, this,
				android.R.layout.simple_spinner_item, locationList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new GpsModeSelectedListener(this));

		boolean includeLocation = TimestampSettings.isIncludeLocation();

		// GPS option 0 selects position 2 (cached) and option 1 selects position 1 (current), each
		// with a matching footnote. Any other option leaves the spinner at its default and the
		// footnote untouched.
		if (includeLocation) {
			if (TimestampSettings.getGpsOption() == 0) {
				spinner.setSelection(2);

				gpsFootnoteText.setVisibility(View.VISIBLE);

				gpsFootnoteText
						.setText(LocalizedStrings
								.getString(StringResources.gps_tag_cached2));
			} else if (TimestampSettings.getGpsOption() == 1) {
				spinner.setSelection(1);
				gpsFootnoteText.setVisibility(View.VISIBLE);

				gpsFootnoteText
						.setText(LocalizedStrings
								.getString(StringResources.gps_tag_current2));

			}
		} else {

			spinner.setSelection(0);

			gpsFootnoteText.setVisibility(View.GONE);
		}

		// Four shapes: with both features the list is none, shutter, exposure, zoom; with exposure
		// only, none, shutter, exposure; with zoom only, none, shutter, zoom; with neither, just
		// none and shutter.
		final String[] volumeKeyList = supportExposure && supportZoom ? new String[] {
				LocalizedStrings.getString(StringResources.none),
				LocalizedStrings
						.getString(StringResources.volume_key_as_shutter),
				LocalizedStrings
						.getString(StringResources.volume_key_as_exposure),
				LocalizedStrings.getString(StringResources.volume_key_as_zoom)
		} : supportExposure ? new String[] {
				LocalizedStrings.getString(StringResources.none),
				LocalizedStrings
						.getString(StringResources.volume_key_as_shutter),
				LocalizedStrings
						.getString(StringResources.volume_key_as_exposure) }
				: supportZoom ? new String[] {
						LocalizedStrings.getString(StringResources.none),
						LocalizedStrings
								.getString(StringResources.volume_key_as_shutter),
						LocalizedStrings
								.getString(StringResources.volume_key_as_zoom) }
						: new String[] {
								LocalizedStrings.getString(StringResources.none),
								LocalizedStrings
										.getString(StringResources.volume_key_as_shutter) };

		spinner = volumeKeySpinner;

		adapter = new SingleLineOptionAdapter(this, this,
				android.R.layout.simple_spinner_item, volumeKeyList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new VolumeKeySelectedListener(this));

		// Flags are tested in this order, so exposure wins if several are set. Zoom sits at
		// position 3 when the exposure entry is present and at 2 when it isn't.
		if (TimestampSettings.isVolumeKeyAdjustExposure()) {
			spinner.setSelection(2);
		} else if (TimestampSettings.isVolumeKeyShutter()) {
			spinner.setSelection(1);
		} else if (TimestampSettings.isVolumeKeyAdjustZoom()) {
			if (supportExposure)
				spinner.setSelection(3);
			else
				spinner.setSelection(2);
		} else {
			spinner.setSelection(0);
		}

		// Rebuilds the font list from the asset folder listing, with the empty default entry
		// first, so three font files give four entries. If the listing throws IOException, the
		// seven-entry default list stays.
		try {

			AssetManager mngr = getAssets();

			String fontFolders[] = null;

			fontFolders = mngr.list("fonts");

			fontFileNames = new String[fontFolders.length + 1];

			fontFileNames[0] = "";

			for (int i = 0; i < fontFolders.length; i++) {
				fontFileNames[i + 1] = fontFolders[i];
			}

		} catch (IOException e) {

			e.printStackTrace();
		}

		spinner = fontSpinner;

		adapter = new FontFaceAdapter(this, this,
				android.R.layout.simple_spinner_item, fontFileNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new FontSelectedListener(this));

		// Selects the entry that exactly equals the stored font file name. If nothing matches, the
		// spinner stays at position 0, the default typeface.
		for (int i = 0; i < fontFileNames.length; i++) {

			if (fontFileNames[i].equals(TimestampSettings.getFontFile())) {
				spinner.setSelection(i);
				break;
			}

		}

		// The order large, medium, small, custom must match stored text size types 0..3, because
		// the stored type is used directly as the position.
		String[] sizeList = new String[] {
				LocalizedStrings.getString(StringResources.large),
				LocalizedStrings.getString(StringResources.medium),
				LocalizedStrings.getString(StringResources.small),
				LocalizedStrings.getString(StringResources.custom) };

		spinner = textSizeSpinner;

		adapter = new TextSizeAdapter(this, this,
				android.R.layout.simple_spinner_item, sizeList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new TextSizeSelectedListener(this));

		spinner.setSelection(TimestampSettings.getTextSizeType());

		// The task runs at once and then every 1000 ms at a fixed rate, on the Timer's own
		// background thread rather than the UI thread.
		updateTimer = new Timer();

		updateTimer.scheduleAtFixedRate(new SettingsDateTimeTask(this), 0, 1000);

		// The screen width in pixels and the density in dpi are recorded into fields.
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		screenWidth = metrics.widthPixels;

		screenDensity = metrics.densityDpi;

	}

	/**
	 * Only refreshes a label, adding the minimum back to the progress; the value is saved in
	 * onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if (seekBar == textSizeSeek) {
			textSizeText.setText(LocalizedStrings
					.getString(StringResources.text_size)
					+ ": " + (textSizeMin + progress));
		} else if (seekBar == textMarginSeek) {

			customMarginRadio
					.setText(LocalizedStrings
							.getString(StringResources.custom)
							+ ": " + (marginMin + progress));
		}

	}

	@Override
	public void onResume() {

		super.onResume();

	}

	/**
	 * Timer.cancel may be called more than once, because later calls have no effect, so cancelling
	 * here after onBackPressed is harmless.
	 */
	@Override
	protected void onDestroy() {
		updateTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Saves the value only when the drag ends. Progress 35 on the size bar stores 40, and progress
	 * 95 on the margin bar stores 100.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (seekBar == textSizeSeek) {
			TimestampSettings.setTextSize(seekBar.getProgress()
					+ textSizeMin);
		} else if (seekBar == textMarginSeek) {

			TimestampSettings.setTextMargin(seekBar.getProgress()
					+ marginMin);

		}

	}

	/**
	 * Public with a single View parameter, the signature a layout's android:onClick needs. Sets
	 * the offset to 0, dropping what onDateSelected and onTimeSelected have accumulated.
	 */
	public void resetTime(View v) {
		TimestampSettings.setTimeOffset(0L);
	}

	/**
	 * The fragment is given this activity as its listener, so a chosen date comes back through
	 * onDateSelected.
	 */
	public void showDatePickerDialog(View v) {
		DatePickerFragment dpf = new DatePickerFragment();
		dpf.setDateSetListener(this);
		dpf.show(getFragmentManager(), "datePicker");

	}

	/**
	 * The chosen hour and minute come back through onTimeSelected, which keeps the current date
	 * and seconds.
	 */
	public void showTimePickerDialog(View v) {
		TimePickerFragment tpf = new TimePickerFragment();
		tpf.setTimeSetListener(this);
		tpf.show(getFragmentManager(), "timePicker");

	}

}
