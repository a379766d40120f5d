/*
 * Lets the user pick photos from a freshly shot burst, preview them, and save the chosen ones as
 * photos or as an animated GIF. The intent supplies the path list, the rotation angle and the
 * picture folder; a boolean array parallel to the paths records the selection. Helper listener
 * classes read and write this activity's package fields directly, and save progress reaches the
 * dialog through static fields read by a shared handler.
 */
package com.garretra.silentcamera;

import android.util.DisplayMetrics;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.MessageDialogHelper;
import com.garretra.middletier.ui.ProgressDialogHelper;
import com.garretra.middletier.ui.ScanCompletedListener;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.PreferenceUtils;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BurstShotsSelectActivity extends Activity implements View.OnTouchListener, ScanCompletedListener {

	/**
	 * Paths of the burst shots in shot order; index 0 is used for the first preview, for the GIF
	 * size labels and to find the folder that discarding deletes.
	 */
	ArrayList<String> photoPaths;
	/**
	 * Parallel to photoPaths: selected[i] tells whether photo i is chosen, and its length is fixed
	 * at creation.
	 */
	boolean[] selected;

	Gallery gallery;
	ImageView previewImage;
	LinearLayout taskBar;
	TextView selectionText;

	/**
	 * Rotation in degrees applied to previews and thumbnails; 90 and 270 also swap the width and
	 * height shown in the GIF size labels.
	 */
	int currentAngle;
	boolean exitRequested = false;
	int selectedPosition = 0;
	/**
	 * Set when the gallery sees a touch, so the next activity-level touch event is swallowed
	 * instead of toggling the bars.
	 */
	private boolean touchHandled = false;
	int selectedCount = 0;
	/**
	 * Static, so it outlives this instance; onCreate resets it, and it picks the wording of the
	 * exit prompt.
	 */
	static boolean saved = false;

	String pictureDirectory;

	ProgressDialogHelper savingDialog;
	boolean saving = false;

	/**
	 * Written during saving and read by the handler to refresh the progress dialog.
	 */
	static int pendingIndex;
	static String pendingPath;

	static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);

	String statusText = "";

	/**
	 * Opaque colour used as the background of the gallery item last clicked.
	 */
	static int selectionColor = 0xFF17BEF7;

	int fps;
	/**
	 * While set, back presses and screen taps are ignored.
	 */
	boolean busy = false;

	boolean resumed = false;

	/**
	 * Last created instance, reached by the static handler.
	 */
	static BurstShotsSelectActivity instance;

	static Handler handler = new BurstShotsHandler();
	ProgressBar progressBar;
	/**
	 * Divisor for GIF frame size (1, 2, 4, 8 or 16), loaded from and saved to the
	 * SAMPLE_SIZE_CONFIG preference.
	 */
	int sampleSize = 1;

	/**
	 * Builds a square thumbnail whose edge size is picked by screen density and rotates it only
	 * when angle is non-zero.
	 */
	Bitmap loadThumbnail(String path, float angle) {
		Bitmap thumb;
		// thumbnail edge length depends on the screen density
		int thumbSize = 192;
		// Worked sizes: low 48, medium 64, high 96, xhigh 144, xxxhigh 256, TV 94; any other
		// density keeps 192.
		switch (getResources().getDisplayMetrics().densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			thumbSize = 192 / 4;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			thumbSize = 192 / 2;
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			thumbSize = 192 * 4 / 3;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			thumbSize = 192 * 3 / 4;
			break;
		case DisplayMetrics.DENSITY_TV:
			thumbSize = 94;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			thumbSize = 192 / 3;
			break;
		}
		if (angle != 0) {
			thumb = BitmapUtils.rotate(BitmapUtils.createThumbnail(path, thumbSize), angle, true);
		} else {
			thumb = BitmapUtils.createThumbnail(path, thumbSize);
		}
		return thumb;
	}

	/**
	 * Builds the GIF options dialog: size choices labelled from the first photo's dimensions, and
	 * a frame-rate bar restored from preferences.
	 */
	private void showGifOptionsDialog() {
		View inputView = View.inflate(this, LayoutResources.animated_gif_option, null);

		SeekBar seekBar = (SeekBar) inputView.findViewById(ViewIds.seekBarFRS);
		TextView seekText = (TextView) inputView.findViewById(ViewIds.textViewFRS);
		RadioButton originalSizeRadio = (RadioButton) inputView.findViewById(ViewIds.radioResolutionOriginal);
		RadioButton halfSizeRadio = (RadioButton) inputView.findViewById(ViewIds.radioResolutionHalf);
		RadioButton fourthSizeRadio = (RadioButton) inputView.findViewById(ViewIds.radioResolutionFourth);
		RadioButton eighthSizeRadio = (RadioButton) inputView.findViewById(ViewIds.radioResolutionEighth);
		RadioButton sixteenthSizeRadio = (RadioButton) inputView.findViewById(ViewIds.radioResolutionSixteenth);
		RadioGroup resolutionGroup = (RadioGroup) inputView.findViewById(ViewIds.radioGroupResolution);

		// Integer.parseInt throws if the stored preference is not a number.
		sampleSize = Integer.parseInt(PreferenceUtils.getString(this, "SAMPLE_SIZE_CONFIG", "1"));

		BitmapFactory.Options bfo = new BitmapFactory.Options();
		// Only the bounds are decoded, so outWidth and outHeight are filled without loading
		// pixels.
		bfo.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPaths.get(0), bfo);
		int width = bfo.outWidth, height = bfo.outHeight;
		// A 4000 x 3000 photo at 90 degrees is labelled 3000 x 4000, and its half size 1500 x
		// 2000.
		if (currentAngle == 0 || currentAngle == 180) {
			width = bfo.outWidth;
			height = bfo.outHeight;
		} else {
			width = bfo.outHeight;
			height = bfo.outWidth;
		}
		originalSizeRadio.setText(width + " x " + height);
		halfSizeRadio.setText((width / 2) + " x " + (height / 2));
		fourthSizeRadio.setText((width / 4) + " x " + (height / 4));
		eighthSizeRadio.setText((width / 8) + " x " + (height / 8));
		sixteenthSizeRadio.setText((width / 16) + " x " + (height / 16));

		// A sample size outside 1, 2, 4, 8 and 16 leaves no radio button checked.
		switch (sampleSize) {
		case 1:
			resolutionGroup.check(ViewIds.radioResolutionOriginal);
			break;
		case 2:
			resolutionGroup.check(ViewIds.radioResolutionHalf);
			break;
		case 4:
			resolutionGroup.check(ViewIds.radioResolutionFourth);
			break;
		case 8:
			resolutionGroup.check(ViewIds.radioResolutionEighth);
			break;
		case 16:
			resolutionGroup.check(ViewIds.radioResolutionSixteenth);
			break;
		}

		// Added after the initial check, so restoring the saved choice does not fire the listener
		// and rewrite the preference.
		resolutionGroup.setOnCheckedChangeListener(new ResolutionChangeListener(this));

		// Progress 0..22 maps to 2..24 fps, because fps = progress + 2 here and in the confirm
		// listener.
		seekBar.setMax(22);
		fps = Integer.parseInt(PreferenceUtils.getString(this, "FPS_CONFIG", "5")); 
		seekText.setText(LocalizedStrings.getString(StringResources.fps) + ": " + fps);
		// The default of 5 fps puts the bar at progress 3.
		seekBar.setProgress(fps - 2);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		if (inputView != null) {
			builder.setView(inputView);
			builder.setTitle(LocalizedStrings.getString(StringResources.animated_gif));
			// OK saves the frame rate and starts GIF creation; cancel only closes the dialog.
			builder.setPositiveButton(android.R.string.ok, new FpsConfirmListener(this, seekBar));
			builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
			seekBar.setOnSeekBarChangeListener(new FpsSeekBarChangeListener(this, seekText));
		}
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onFileScanned(String path, Uri uri) {
		Intent intentView = new Intent(Intent.ACTION_VIEW);
		intentView.setDataAndType(uri, "image/*");
		startActivity(intentView);
	}

	/**
	 * Asks for confirmation before leaving; confirming deletes the whole burst folder.
	 */
	public void cancelSave(View v) {
		MessageDialogHelper d = new MessageDialogHelper(this);
		d.showMessage(null, saved?LocalizedStrings.getString(StringResources.exit):LocalizedStrings.getString(StringResources.exit_without_save), new DiscardChangesListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while busy so an exit cannot start during work.
		if (busy) {
			return;
		}
		cancelSave(null);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutResources.burst_shots_gallery);

		// Set first, so the static handler can reach this instance.
		instance = this;

		photoPaths = getIntent().getStringArrayListExtra("PhotoPaths");
		currentAngle = getIntent().getIntExtra("CurrentAngle", 0);
		pictureDirectory = getIntent().getStringExtra("PictureDirectory");

		// Sized once from the incoming list; every index into it must match photoPaths.
		selected = new boolean[photoPaths.size()];

		gallery = (Gallery) findViewById(ViewIds.galleryBurstShots);
		previewImage = (ImageView) findViewById(ViewIds.imageViewPhoto);
		taskBar = (LinearLayout) findViewById(ViewIds.layoutTaskBar);
		selectionText = (TextView) findViewById(ViewIds.textViewSelection);

		// Static and counter state is reset so nothing carries over from an earlier instance.
		selectedCount = 0;
		saved = false;
		pendingIndex = 0;

		selectionText.setText(selectedCount + "/" + photoPaths.size());

		gallery.setSpacing(0);
		gallery.setAdapter(new SelectGalleryAdapter(this, this));
		gallery.setOnItemClickListener(new PhotoItemClickListener(this));
		gallery.setOnTouchListener(this);
		taskBar.setOnClickListener(new TaskBarClickListener(this));

		// Needs at least one path; the first photo is decoded at full size for the preview.
		Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(0));
		if (currentAngle == 0) {
			previewImage.setImageBitmap(bitmap);
		} else {
			previewImage.setImageBitmap(BitmapUtils.rotate(bitmap, currentAngle, true));
		}

		progressBar = (ProgressBar)findViewById(ViewIds.progressBarWait);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the gallery still handle the touch; only the flag is recorded.
		touchHandled = true;
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!busy) {
			// Consumes the flag on the first activity-level event after a gallery touch so that
			// gesture does not toggle the bars.
			if (touchHandled) {
				touchHandled = false;
				return false;
			}
			// A tap elsewhere on screen toggles the gallery and task bar together.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (gallery.getVisibility() == View.VISIBLE) {
					gallery.setVisibility(View.GONE);
					taskBar.setVisibility(View.GONE);
				} else {
					gallery.setVisibility(View.VISIBLE);
					taskBar.setVisibility(View.VISIBLE);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens the GIF options only when at least one photo is selected; otherwise it shows a toast.
	 */
	public void saveGIF(View v) {
		boolean noSel = true;
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				noSel = false;
				break;
			}
		}
		if (noSel) {
			Toast.makeText(this, LocalizedStrings.getString(StringResources.no_photo_selected), Toast.LENGTH_SHORT).show();
			return;
		}

		showGifOptionsDialog();
	}

	/**
	 * Starts the background save only when at least one photo is selected.
	 */
	public void savePhotos(View v) {
		boolean noSel = true;
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				noSel = false;
				break;
			}
		}
		if (noSel) {
			Toast.makeText(this, LocalizedStrings.getString(StringResources.no_photo_selected), Toast.LENGTH_SHORT).show();
			return;
		}
		PhotoSaveTask saveTask = new PhotoSaveTask(this);
		saveTask.execute();
	}


	/**
	 * Rebuilds the adapter so every item is redrawn as selected, then restores the selection and
	 * scroll offset that setAdapter discards.
	 */
	public void selectAllPhotos(View v) {
		int x = gallery.getScrollX();
		int y = gallery.getScrollY();
		for (int i = 0; i < selected.length; i++) {
			selected[i] = true;
		}
		gallery.setAdapter(new SelectGalleryAdapter(this, this));
		gallery.setSelection(selectedPosition);
		gallery.scrollTo(x, y);

		selectedCount = photoPaths.size();
		selectionText.setText(selectedCount + "/" + photoPaths.size());
	}

	/**
	 * Same steps as selectAllPhotos, but clearing every flag and setting the count to zero.
	 */
	public void unselectAllPhotos(View v) {
		int x = gallery.getScrollX();
		int y = gallery.getScrollY();
		for (int i = 0; i < selected.length; i++) {
			selected[i] = false;
		}
		gallery.setAdapter(new SelectGalleryAdapter(this, this));
		gallery.setSelection(selectedPosition);
		gallery.scrollTo(x, y);

		selectedCount = 0;
		selectionText.setText(selectedCount + "/" + photoPaths.size());
	}
}
