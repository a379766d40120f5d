/*
 * Shows the images of one folder in a swipeable full-screen pager, with a thumbnail strip and a
 * task bar that slide in and out together when toggled. The folder comes from the directory extra:
 * a file path, or a document tree URI when directoryUri is true. loadImages fills the matching
 * array, files or documents, and share and email index it by the pager position. For a document,
 * those two copy the image into a random temp file and pass it through the app's FileProvider.
 * Each finish runs deleteStaleFiles on a per-folder cache directory.
 */
package com.garretra.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.provider.DocumentFile;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garretra.middletier.files.FileNameHelper;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.MessageDialogHelper;
import com.garretra.middletier.utils.DialogUtils;
import com.garretra.middletier.utils.FileUtils;
import com.garretra.middletier.utils.Logger;
import com.garretra.camera.settings.CameraSettings;
import com.garretra.res.AnimResources;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;
import com.ortiz.touch.ExtendedViewPager;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import org.lucasr.twowayview.TwoWayView;

public class ViewImagesActivity extends Activity {

	private String directory;
	ExtendedViewPager viewPager;
	File cacheDir;
	static String TAG = "ViewImagesActivity";
	int screenHeight, screenWidth;
	int thumbWidth;
	TwoWayView thumbnailGallery;
	LinearLayout taskBar;
	boolean barsShown = false;
	File[] files;
	private DocumentFile documentDir;
	DocumentFile[] documents;
	boolean isDocumentUri = false;

	int currentIndex = 0;

	// looks up the MediaStore id of an image by its file path
	final String findMediaId(String path) {
		// The LIKE pattern with a leading % matches any stored DATA value that ends in path, and %
		// or _ inside path act as wildcards too; only the first row is read, and null comes back
		// when none matches.
		String mediaId = null;
		ContentResolver resolver = getContentResolver();
		String[] projection = new String[] { MediaStore.Images.Media._ID };
		String selection = MediaStore.Images.Media.DATA + " like ?";
		Cursor cursor = resolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				selection, new String[] { "%" + path }, null);
		while (cursor.moveToNext()) {
			mediaId = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media._ID));
			break;
		}
		cursor.close();
		return mediaId;
	}

	final void loadImages() {
		// Only one of files and documents is filled, chosen by isDocumentUri; a null listing
		// counts as zero images.
		int length = 0;
		if (isDocumentUri) {
			documentDir = DocumentFile.fromTreeUri(this, Uri.parse(directory));
			documents = FileUtils.listImages(documentDir);
			length = documents != null ? documents.length : 0;
		} else {
			files = FileUtils.listImages(new File(directory));
			length = files != null ? files.length : 0;
		}
		viewPager = findViewById(ViewIds.viewPager);
		viewPager.setAdapter(new ImagePagerAdapter(this));
		// The start position from currentIndex is applied only when at least one image was found.
		if (length > 0) {
			viewPager.setCurrentItem(currentIndex);
		}
		viewPager.setOnPageChangeListener(new ViewPagerPageListener(this));
		thumbnailGallery.setAdapter(new GalleryAdapter(this));
	}

	final void toggleBars() {
		Animation animation;
		// barsShown is only read here, never changed by this method.
		if (barsShown) {
			// bars are visible, hide them
			animation = AnimationUtils.loadAnimation(getApplicationContext(),
					AnimResources.slide_out_top);
			animation.setAnimationListener(new HideViewAnimationListener(this));
			taskBar.startAnimation(animation);
			animation = AnimationUtils.loadAnimation(getApplicationContext(),
					AnimResources.slide_out_bottom);
			animation.setAnimationListener(new HideGalleryAnimationListener(
					this));
			thumbnailGallery.startAnimation(animation);
		} else {
			// bars invisible, show them
			currentIndex = viewPager.getCurrentItem();
			// Syncs the strip to the page being viewed before it becomes visible, so the selected
			// thumbnail matches the photo on screen.
			thumbnailGallery.setSelection(currentIndex);

			taskBar.setVisibility(View.VISIBLE);
			thumbnailGallery.setVisibility(View.VISIBLE);

			animation = AnimationUtils.loadAnimation(getApplicationContext(),
					AnimResources.slide_in_top);
			taskBar.startAnimation(animation);
			animation = AnimationUtils.loadAnimation(getApplicationContext(),
					AnimResources.slide_in_bottom);
			animation.setAnimationListener(new ShowViewAnimationListener(this));
			thumbnailGallery.startAnimation(animation);

		}
	}

	/**
	 * Random UUID names give each share or email copy its own file under getCacheDir(), which the
	 * system trims when storage runs low.
	 */
	private File createTempFile() {
		java.util.UUID uuid = java.util.UUID.randomUUID();
		return new File(getCacheDir(), (uuid.toString() + ".tmp"));
	}

	/**
	 * Keeps only cache entries named TAG plus an image's name; for image IMG_1.jpg the kept name
	 * is ViewImagesActivityIMG_1.jpg, and every other file in cacheDir is deleted. With no images
	 * listed the set is empty and all cached files go. Temp files from createTempFile live in
	 * getCacheDir, not in cacheDir, so they are not touched here.
	 */
	private void deleteStaleFiles() {
		if (isDocumentUri) {
			HashSet hs = new HashSet();
			for (int i = 0; documents != null && i < documents.length; i++) {
				hs.add(TAG + documents[i].getName());
			}
			File[] cacheFiles = cacheDir.listFiles();
			for (int i = 0; cacheFiles != null && i < cacheFiles.length; i++) {
				if (!hs.contains(cacheFiles[i].getName())) {
					cacheFiles[i].delete();
					Logger.log(TAG, cacheFiles[i].getAbsolutePath()
							+ " deleted.");
				}
			}
		} else {
			HashSet hs = new HashSet();
			for (int i = 0; files != null && i < files.length; i++) {
				hs.add(TAG + files[i].getName());
			}
			File[] cacheFiles = cacheDir.listFiles();
			for (int i = 0; cacheFiles != null && i < cacheFiles.length; i++) {
				if (!hs.contains(cacheFiles[i].getName())) {
					cacheFiles[i].delete();
					Logger.log(TAG, cacheFiles[i].getAbsolutePath()
							+ " deleted.");
				}
			}
		}
	}

	/**
	 * Only asks for confirmation; DeleteImageDialogListener receives the user's answer.
	 */
	public void deletePhoto(View view) {

		MessageDialogHelper dialog = new MessageDialogHelper(this);
		dialog.showMessage(null,
				LocalizedStrings.get(StringResources.delete_photo),
				new DeleteImageDialogListener(this));
	}

	public void email(View view) {
		// The page on screen now, which indexes files or documents directly.
		int position = viewPager.getCurrentItem();

		final Intent emailIntent = new Intent();
		emailIntent.setAction(Intent.ACTION_SEND);
		File anImageFile;

		// A document has no file path, so it is copied to a private temp file that is attached
		// through the app's FileProvider, with read access lent to the receiving app.
		if (isDocumentUri) {
			anImageFile = null;
			try {
				anImageFile = createTempFile();
				FileUtils.copyTo(documents[position], anImageFile,
						getContentResolver());
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, LocalizedStrings.get(StringResources.error) + ": "
						+ e.getMessage(), Toast.LENGTH_LONG).show();
				// A failed copy shows the error and returns before any intent is sent.
				return;
			}
		} else {
			anImageFile = files[position];
		}
		emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		// Plain files go out as file URIs from Uri.fromFile; documents go out as a FileProvider
		// URI for the temp copy.
		emailIntent.putExtra(Intent.EXTRA_STREAM, isDocumentUri ? FileProvider.getUriForFile(this,
				getPackageName() + ".fileprovider", anImageFile) : Uri.fromFile(anImageFile));
		// message/rfc822 limits the chooser to apps that handle email.
		emailIntent.setType("message/rfc822");

		try {
			startActivity(Intent.createChooser(emailIntent,
					LocalizedStrings.get(StringResources.email) + "..."));
		} catch (android.content.ActivityNotFoundException ex) {
			// When no app can take the intent, a short toast is shown instead.
			Toast.makeText(
					this,
					LocalizedStrings
							.get(StringResources.email_not_available),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void finish() {
		// Runs before the activity closes, including after a back press, since
		// Activity.onBackPressed calls finish.
		deleteStaleFiles();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutResources.activity_view_images);

		directory = getIntent().getExtras().getString("directory");
		isDocumentUri = getIntent().getBooleanExtra("directoryUri", false);

		// Each source directory gets its own cache folder, named through
		// FileNameHelper.toFileName. mkdir creates only this last level, which is enough because
		// getFilesDir() already exists.
		cacheDir = new File(getFilesDir(), FileNameHelper.toFileName(directory));
		if (!cacheDir.exists())
			cacheDir.mkdir();

		thumbWidth = DialogUtils.dpToPixels(this,
				75);
		Logger.log("thumbWidth", thumbWidth + "");

		String currentItemString = getIntent().getExtras().getString(
				"currentItem");
		// Without currentItem the pager starts at 0; a value that is present must parse as an
		// integer.
		if (currentItemString != null) {
			currentIndex = Integer.parseInt(currentItemString);
		}

		taskBar = findViewById(ViewIds.layoutTaskBar);
		taskBar.setOnClickListener(new TaskBarNoOpClickListener(this));
		// The bars start hidden, matching barsShown being false, so the first toggleBars call
		// shows them.
		taskBar.setVisibility(View.GONE);

		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		screenHeight = display.heightPixels;
		screenWidth = display.widthPixels;

		thumbnailGallery = findViewById(ViewIds.listViewGallery);
		thumbnailGallery.setVisibility(View.GONE);

		// Runs after thumbnailGallery is looked up, because loadImages sets the gallery adapter.
		loadImages();

		// Create an ad.
		if (CameraSettings.trial) {
			com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			LinearLayout layout = findViewById(ViewIds.layoutAds);
			layout.addView(adView);

			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.addTestDevice(com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	public void share(View view) {
		int position = viewPager.getCurrentItem();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		File anImageFile;

		if (isDocumentUri) {
			// make a cached copy
			anImageFile = createTempFile();
			try {
				FileUtils.copyTo(documents[position], anImageFile,
						getContentResolver());
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, LocalizedStrings.get(StringResources.error) + ": "
						+ e.getMessage(), Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			anImageFile = files[position];
		}
		// The private copy goes out through the app's FileProvider, readable by the chosen app.
		shareIntent.putExtra(Intent.EXTRA_STREAM, isDocumentUri ? FileProvider.getUriForFile(this,
				getPackageName() + ".fileprovider", anImageFile) : Uri.fromFile(anImageFile));
		// The type is declared as JPEG for every image shared.
		shareIntent.setType("image/jpeg");
		String title = LocalizedStrings.get(StringResources.share_photo);
		// Create intent to show chooser
		Intent chooser = Intent.createChooser(shareIntent, title);

		// The chooser lets the user pick the receiving app each time.
		startActivity(chooser);

	}
}
