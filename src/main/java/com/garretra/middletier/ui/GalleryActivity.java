/*
 * Shows the images of one folder in a grid with multi-select, delete, share and email actions. The
 * folder arrives as an intent extra, either a file path or, when the directoryUri extra is set, a
 * tree Uri read through DocumentFile. refreshGrid lists the images into files or documentFiles and
 * sizes the parallel selected array, which the selection handlers and getSelectedUris index by the
 * same position, while selectedCount tracks how many flags are set. onResume relists only when a
 * listed image has vanished, and finish deletes entries of a per-folder private directory whose
 * names are no longer in the listing.
 */
package com.garretra.middletier.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.provider.DocumentFile;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garretra.res.DrawableResources;
import com.garretra.res.ViewIds;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.middletier.files.FileNameHelper;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.FileUtils;
import com.garretra.middletier.utils.Logger;
import com.garretra.middletier.utils.PreferenceUtils;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public class GalleryActivity extends Activity implements ScanCompletedListener {
	/**
	 * Folder to show, as a path or as a tree Uri string depending on useDocumentUri.
	 */
	String directory;
	/**
	 * Private folder under getFilesDir, named from directory; cleanupCache and the one-time clear
	 * in onCreate delete files from it.
	 */
	File folder;

	DocumentFile documentRoot;
	DocumentFile[] documentFiles;
	File[] files;
	/**
	 * One flag per listed image, at the same index as in files or documentFiles; rebuilt all-false
	 * on every relist, so a relist drops the selection.
	 */
	boolean[] selected;
	GridView grid;
	ProgressBar progressBar;
	/**
	 * Set after the first listing; later refreshGrid calls relist only after clearing it again.
	 */
	boolean loaded = false;
	static String logTag = "GalleryActivity";

	private boolean showAds = false;
	private String adsId = "";
	com.google.android.gms.ads.AdView adView;

	boolean useDocumentUri = false;
	boolean selectMode = false;
	int selectedCount = 0;
	/**
	 * While true, onBackPressed swallows back presses.
	 */
	boolean lockBack = false;
	boolean viewWithDefaultApp = false;
	private GalleryAdapter gridAdapter;

	/**
	 * Edge length in pixels for thumbnails; onCreate derives it from the screen and never lets it
	 * go below 300.
	 */
	int thumbnailSize = 300;
	/**
	 * Static, so the placeholder is shared by every instance and replaced on each onCreate.
	 */
	static Bitmap placeholderBitmap;
	/**
	 * Preference key recording that the one-time cache clear in onCreate has run; any non-empty
	 * stored value counts as done.
	 */
	private String versionKey = "updateKey20160119";

	/**
	 * Queries the MediaStore for an image whose stored path ends with filename (LIKE with a
	 * leading %) and returns the first row's _ID, or null when nothing matches.
	 */
	final String findMediaId(String filename) {
		String result = null;
		ContentResolver cr = getContentResolver();
		String[] projection = { MediaStore.Images.Media._ID };
		Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + " like ?", new String[] { "%" + filename }, null);
		if (c.moveToNext()) {
			result = c.getString(c.getColumnIndex(MediaStore.Images.Media._ID));
		}
		c.close();
		return result;
	}

	final void refreshGrid() {
		// First pass: list the folder in whichever mode is active and attach a fresh adapter.
		if (!loaded) {
			// Empty until a listing sets it, so a folder that can't be listed has nothing selected.
			selected = new boolean[0];
			if (useDocumentUri) {
				documentRoot = DocumentFile.fromTreeUri(this, Uri.parse(directory));
				documentFiles = FileUtils.listImages(documentRoot);
				if(documentFiles!=null)
				{
					selected = new boolean[documentFiles.length];
				}
			} else {
				files = FileUtils.listImages(new File(directory));
				if(files!=null)
				{
					selected = new boolean[files.length];
				}
			}
			grid = findViewById(ViewIds.PhoneImageGrid);
			gridAdapter = new GalleryAdapter(this);
			grid.setAdapter(gridAdapter);
			// The count goes back to 0 to match the fresh, all-false selected array.
			selectedCount = 0;
			loaded = true;
		} else {

			// Later passes only check that each listed image still exists; if one is gone, loaded
			// is cleared and the method calls itself once, which takes the first branch and
			// relists. Images added to the folder are not looked for here.
			boolean imageMissing = false;
			if (useDocumentUri) {
				for (int i = 0; documentFiles != null && i < documentFiles.length; i++) {
					if (!documentFiles[i].exists()) {
						imageMissing = true;
						break;
					}
				}
			} else {
				for (int i = 0; files != null && i < files.length; i++) {
					if (!files[i].exists()) {
						imageMissing = true;
						break;
					}
				}
			}
			if (imageMissing) {
				loaded = false;
				refreshGrid();
			}
		}
	}

	/**
	 * Keeps the private folder in step with the listing: names of the listed images go into a set,
	 * and any file in folder whose name is not in it is deleted. With a listing of a.jpg and b.jpg
	 * and a folder holding a.jpg and c.jpg, only c.jpg is removed. If nothing was listed, the set
	 * is empty and every file is deleted.
	 */
	private void cleanupCache() {
		HashSet<String> cache;
		if (useDocumentUri) {
			cache = new HashSet<String>();
			for (int i = 0; documentFiles != null && i < documentFiles.length; i++) {
				cache.add(documentFiles[i].getName());
			}

			File[] fs = folder.listFiles();

			for (int i = 0; fs != null && i < fs.length; i++) {
				if (!cache.contains(fs[i].getName())) {
					fs[i].delete();
					Logger.log(logTag, fs[i].getAbsolutePath() + "deleted.");
				}

			}
		} else {
			cache = new HashSet<String>();
			for (int i = 0; files != null && i < files.length; i++) {
				cache.add(files[i].getName());
			}

			File[] fs = folder.listFiles();

			for (int i = 0; fs != null && i < fs.length; i++) {
				if (!cache.contains(fs[i].getName())) {
					fs[i].delete();
					Logger.log(logTag, fs[i].getAbsolutePath() + "deleted.");
				}

			}
		}

	}

	/**
	 * In document mode, each selected document is copied to a new temp file and its content Uri
	 * from the app's FileProvider is returned. A copy that fails is left out of the result.
	 */
	private ArrayList getSelectedUris() {
		ArrayList imageUris = new ArrayList();
		if (useDocumentUri) {
			if (documentFiles != null) {
				for (int i = 0; i < documentFiles.length; i++) {
					if (selected[i]) {
						File tempFile = createTempFile();
						try {
							FileUtils.copyTo(documentFiles[i], tempFile, getContentResolver());
							imageUris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (selected[i]) {
						// File mode references each file in place with a file Uri; no copy is
						// made.
						imageUris.add(Uri.fromFile(files[i]));
					}
				}
			}
		}
		return imageUris;
	}

	private File createTempFile() {
		// The random name keeps repeated shares from colliding. The file itself is not created
		// here; the system trims the cache folder when storage runs low.
		String fileName = UUID.randomUUID().toString();
		return new File(getCacheDir(), fileName + ".tmp");
	}

	@Override
	public void onFileScanned(String filePath, Uri fileUri) {
		Intent viewImage = new Intent(Intent.ACTION_VIEW);
		viewImage.setDataAndType(fileUri, "image/*");
		startActivity(viewImage);
	}

	public void delete(View view) {
		// With nothing selected, a toast replaces the confirmation.
		if (selectedCount <= 0) {
			Toast.makeText(this, StringResources.no_photo_selected, Toast.LENGTH_SHORT).show();
			return;
		}
		MessageDialogHelper msg = new MessageDialogHelper(this);
		// The localized template gets the selection count substituted in, and
		// DeleteConfirmListener, given this activity, handles the answer.
		msg.showDialog(null, LocalizedStrings.get(StringResources.delete_multiple_photos).replace("13", selectedCount + ""),
				LocalizedStrings.get(android.R.string.ok), LocalizedStrings.get(android.R.string.cancel), new DeleteConfirmListener(this));
	}

	public void email(View view) {
		if (selectedCount <= 0) {
			Toast.makeText(this, StringResources.no_photo_selected, Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);

		final String receiverAddress = "";

		// Create an ArrayList to carry the attachment uri.
		final ArrayList<Uri> imageUris = getSelectedUris();

		intent.putExtra(Intent.EXTRA_EMAIL, receiverAddress);
		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		intent.putExtra(Intent.EXTRA_TEXT, "");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

		// The message/rfc822 type narrows the chooser to mail apps; if starting it throws
		// ActivityNotFoundException, a toast reports email as unavailable.
		intent.setType("message/rfc822");
		try {
			startActivity(Intent.createChooser(intent, LocalizedStrings.get(StringResources.email) + "..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, LocalizedStrings.get(StringResources.email_not_available), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void finish() {
		// Trims the private folder whenever the activity is closed through finish.
		cleanupCache();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		if (!lockBack) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutResources.activity_gallery);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Bundle bundle = getIntent().getExtras();

		// The launching intent must carry extras and a directory, since both the private folder
		// name and the listing are built from it.
		directory = bundle.getString("directory");
		showAds = bundle.getBoolean("showAds", false);

		viewWithDefaultApp = bundle.getBoolean("viewWithDefaultApp", false);

		// Read from the intent directly; true means directory holds a tree Uri rather than a path.
		useDocumentUri = getIntent().getBooleanExtra("directoryUri", false);

		folder = new File(getFilesDir(), FileNameHelper.toFileName(directory));
		if (!folder.exists()) {
			folder.mkdir();
		}

		if (showAds) {
			this.adsId = bundle.getString("adsID");

			// The banner is built in code and added to the layoutAds container; onPause and
			// onResume pause and resume it.
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adView.setAdUnitId(adsId);
			LinearLayout layout = findViewById(ViewIds.layoutAds);
			layout.addView(adView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}
		progressBar = findViewById(ViewIds.progressBarWait);
		progressBar.setVisibility(View.GONE);

		DisplayMetrics metrics = BitmapUtils.getDisplayMetrics(this);
		// A third of the shorter screen side, but at least 300: 1080x1920 gives 360, while
		// 720x1280 gives 240, which is raised to 300.
		thumbnailSize = Math.min(metrics.widthPixels, metrics.heightPixels) / 3;
		thumbnailSize = Math.max(300, thumbnailSize);
		placeholderBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableResources.grey);
		// Only when thumbnails are wider than the grey placeholder is it passed to scaleBitmap
		// with the ratio thumbnailSize over its width, e.g. 360 / 100 = 3.6 for a 100-pixel
		// placeholder.
		if (thumbnailSize > placeholderBitmap.getWidth()) {
			float scale = (float) thumbnailSize / placeholderBitmap.getWidth();
			placeholderBitmap = BitmapUtils.scaleBitmap(placeholderBitmap, 0, scale, true);
		}

		// One-time clearing of the thumbnail cache, remembered under versionKey
		if (!PreferenceUtils.getString(this, versionKey, "").equals("") || thumbnailSize <= 305) {
			return;
		}
		// Reached only when the flag is unset and thumbnails exceed 305 pixels. An empty or
		// unlistable folder just sets the flag; otherwise every file in it is deleted first, so
		// the clear happens at most once while the flag stays stored.
		File[] fs = folder.listFiles();
		if (fs == null || fs.length <= 0) {
			PreferenceUtils.putString(this, versionKey, "true");
			return;
		}
		for (int i = 0; i < fs.length; i++) {
			fs[i].delete();
		}
		PreferenceUtils.putString(this, versionKey, "true");

	}

	@Override
	public void onPause() {
		if (this.adView != null) {
			this.adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Relists on every return to the activity, which catches images deleted meanwhile.
		refreshGrid();
		if (this.adView != null) {
			this.adView.resume();
		}
	}

	/**
	 * Toggles select mode and rebuilds the adapter, reading the first visible position beforehand
	 * so the grid keeps its scroll place. Leaving select mode clears every flag and resets the
	 * count; the select-all button shows only while select mode is on.
	 */
	public void select(View view) {
		selectMode = !selectMode;

		int firstVisible = grid.getFirstVisiblePosition();

		grid = findViewById(ViewIds.PhoneImageGrid);
		gridAdapter = new GalleryAdapter(this);
		grid.setAdapter(gridAdapter);
		grid.setSelection(firstVisible);

		ImageButton selectAllBtn = findViewById(ViewIds.buttonSelectAll);
		if (!selectMode) {
			selectedCount = 0;
			for (int i = 0; i < selected.length; i++) {
				selected[i] = false;
			}
			selectAllBtn.setVisibility(View.GONE);
		} else {
			selectAllBtn.setVisibility(View.VISIBLE);
		}
	}

	public void selectAll(View view) {
		selectMode = true;
		// Marks every listed image and sets the count to the full length, entering select mode if
		// needed; the select-all button's visibility is left as is.
		selectedCount = selected.length;
		for (int i = 0; i < selected.length; i++) {
			selected[i] = true;
		}

		int firstVisible = grid.getFirstVisiblePosition();

		grid = findViewById(ViewIds.PhoneImageGrid);
		gridAdapter = new GalleryAdapter(this);
		grid.setAdapter(gridAdapter);
		grid.setSelection(firstVisible);
	}

	public void share(View view) {
		// With no selection a toast replaces the share sheet; otherwise the chooser gets every
		// selected Uri under the image/jpeg type.
		if (selectedCount <= 0) {
			Toast.makeText(this, StringResources.no_photo_selected, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getSelectedUris());
		shareIntent.setType("image/jpeg");
		startActivity(Intent.createChooser(shareIntent, LocalizedStrings.get(StringResources.share_photos)));
	}
}
