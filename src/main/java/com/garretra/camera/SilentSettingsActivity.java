/*
 * Edits the silent camera's settings on a full-screen portrait screen: photo folder, vibration,
 * photo rotation and what the volume keys do. Each value is read from SilentSettings on start and
 * handled afterwards by its own listener object. The extras supportExposure and supportZoom decide
 * which volume-key modes the spinner offers, and the stored mode is mapped to a position in that
 * list. A folder result is accepted only for request code 1001 with RESULT_OK. Leaving by back
 * always returns RESULT_OK, and in trial builds a banner ad is added, then paused and resumed with
 * the activity.
 */
package com.garretra.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.SilentSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

public class SilentSettingsActivity extends Activity {

	private Spinner volumeKeySpinner;
	boolean supportsExposure = false;
	private boolean supportsZoom = false;
	private TextView directoryText;
	private CheckBox rotateCheckBox;
	private CheckBox vibrationCheckBox;
	/**
	 * Request code that onActivityResult matches for the directory result.
	 */
	static int directoryRequestCode = 1001;
	// admob ad view
	com.google.android.gms.ads.AdView adView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other codes, or a cancel, leave the stored directory unchanged; a match expects a
		// selectedDirectory string extra and saves it before showing it.
		if (requestCode == directoryRequestCode && resultCode == RESULT_OK) {
			String selectedDirectory = (String) data.getExtras().get(
					"selectedDirectory");
			SilentSettings.setDirectory(selectedDirectory);
			directoryText.setText(selectedDirectory);
		}
	}

	@Override
	public void onBackPressed() {
		Intent resultIntent = new Intent();
		setResult(RESULT_OK, resultIntent);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutResources.activity_silent_settings);

		// lock screen in portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Without extras both flags stay false, so only none and shutter are offered.
		if (getIntent().getExtras() != null) {
			supportsExposure = getIntent().getExtras().getBoolean(
					"supportExposure", false);
			supportsZoom = getIntent().getExtras().getBoolean("supportZoom",
					false);
		}

		directoryText = (TextView) findViewById(ViewIds.textViewPhotoDirectory);
		directoryText.setText(SilentSettings.getDirectory());
		RelativeLayout photoFolderLayout = (RelativeLayout) findViewById(ViewIds.relativeLayoutPhotoFolder);
		volumeKeySpinner = (Spinner) findViewById(ViewIds.spinnerVolumeKeyUsage);
		vibrationCheckBox = (CheckBox) findViewById(ViewIds.checkBoxVibration);
		vibrationCheckBox
				.setOnCheckedChangeListener(new VibrateFlagListener(this));
		// The listener is attached first, so setChecked invokes it whenever the stored value
		// differs from the box's initial state.
		vibrationCheckBox.setChecked(SilentSettings.isVibrate());
		
		rotateCheckBox = (CheckBox) findViewById(ViewIds.checkBoxRotatePhoto);
		rotateCheckBox
				.setOnCheckedChangeListener(new RotatePhotoFlagListener(this));
		rotateCheckBox.setChecked(SilentSettings.isRotatePhoto());

		photoFolderLayout.setOnClickListener(new FolderPickClickListener(this));
		// Option order is fixed: none, shutter, then exposure if supported, then zoom if
		// supported; the positions chosen below depend on this order.
		String[] options = supportsExposure && supportsZoom ? new String[] {
				LocalizedStrings.get(StringResources.none),
				LocalizedStrings.get(StringResources.volume_key_as_shutter),
				LocalizedStrings.get(StringResources.volume_key_as_exposure),
				LocalizedStrings.get(StringResources.volume_key_as_zoom), }
				: supportsExposure ? new String[] {
						LocalizedStrings.get(StringResources.none),
						LocalizedStrings
								.get(StringResources.volume_key_as_shutter),
						LocalizedStrings
								.get(StringResources.volume_key_as_exposure), }
						: supportsZoom ? new String[] {
								LocalizedStrings.get(StringResources.none),
								LocalizedStrings
										.get(StringResources.volume_key_as_shutter),
								LocalizedStrings
										.get(StringResources.volume_key_as_zoom), }
								: new String[] {
										LocalizedStrings
												.get(StringResources.none),
										LocalizedStrings
												.get(StringResources.volume_key_as_shutter), };
		ArrayAdapter<String> adapter = new SingleLineSpinnerAdapter(this, this,
				android.R.layout.simple_spinner_item, options);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		volumeKeySpinner.setAdapter(adapter);
		volumeKeySpinner.setOnItemSelectedListener(new VolumeKeyModeSelectListener(this));

		// Maps the stored mode to a list position: shutter 1, exposure 2, zoom 3 when exposure is
		// also offered and 2 otherwise, e.g. zoom-only support gives none, shutter, zoom with zoom
		// at 2.
		if (SilentSettings.isVolumeKeyAdjustExposure()) {
			volumeKeySpinner.setSelection(2);
		} else if (SilentSettings.isVolumeKeyShutter()) {
			volumeKeySpinner.setSelection(1);
		} else if (SilentSettings.isVolumeKeyAdjustZoom()) {
			if (supportsExposure) {
				volumeKeySpinner.setSelection(3);
			} else {
				volumeKeySpinner.setSelection(2);
			}
		} else {
			volumeKeySpinner.setSelection(0);
		}

		// Create an ad.
		if (CameraSettings.trial) {
			// Built only in trial mode; otherwise adView stays null, which onPause and onResume
			// check before using it.
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			LinearLayout layout = (LinearLayout) findViewById(ViewIds.layoutAds);
			layout.addView(adView);

			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.addTestDevice(com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
