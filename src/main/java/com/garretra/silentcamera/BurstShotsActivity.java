/*
 * Shows in a ViewPager the burst photos whose paths and ids arrive as intent extras. A task bar is
 * shown and hidden by taps, and share and delete actions work on the current photo. Pager
 * positions count from the end of photoPaths, as the index arithmetic in share shows.
 * decodeOrientedBitmap turns a decoded photo upright using its EXIF orientation. Trial builds add
 * a banner ad.
 */
package com.garretra.silentcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.MessageDialogHelper;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;

public class BurstShotsActivity extends Activity implements View.OnTouchListener {

	ArrayList<String> photoPaths;
	ArrayList<String> photoIds;

	ViewPager viewPager;
	private LinearLayout taskBar;

	/**
	 * Only the three rotation values are handled; flipped, normal or undefined orientations keep
	 * the bitmap as decoded. If EXIF cannot be read, the stack trace is printed and the image
	 * stays unrotated.
	 */
	final Bitmap decodeOrientedBitmap(String path) {
		int angle = 0;
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		
		ExifInterface exifInterface;
		int orientation = ExifInterface.ORIENTATION_NORMAL;
		try {
			exifInterface = new ExifInterface(path);
			orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		} catch (IOException ex) {
			 ex.printStackTrace();
		}
		
		switch(orientation)
		{
			case ExifInterface.ORIENTATION_ROTATE_90: angle=90; break;
			case ExifInterface.ORIENTATION_ROTATE_180: angle=180; break;
			case ExifInterface.ORIENTATION_ROTATE_270: angle=270; break;
		}	

		if (angle!=0) {
			bitmap = BitmapUtils.rotate(bitmap, angle, true);
		}
		return bitmap;
	}

	final void setupPager() {

		BurstShotsPagerAdapter adapter = new BurstShotsPagerAdapter(this);

		viewPager.setAdapter(adapter);


	}
	
	/**
	 * Shows the delete-all message with a DeleteAllPhotosListener bound to this activity.
	 * deletePhoto does the same for the current photo with DeleteCurrentPhotoListener.
	 */
	public void deleteAllPhotos(View v) {
		MessageDialogHelper dialogHelper = new MessageDialogHelper(this);
		dialogHelper.showMessage(null, LocalizedStrings.getString(StringResources.delete_all_photos), new DeleteAllPhotosListener(this));
	}
	
	public void deletePhoto(View v) {
		MessageDialogHelper dialogHelper = new MessageDialogHelper(this);
		dialogHelper.showMessage(null, LocalizedStrings.getString(StringResources.delete_photo), new DeleteCurrentPhotoListener(this));
	}
	
	public void onBackPressed() {
			super.onBackPressed();
	}
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setContentView(LayoutResources.activity_burst_shots);

		photoPaths = getIntent().getStringArrayListExtra("photoPaths");
		photoIds = getIntent().getStringArrayListExtra("photoIDs");

		viewPager = (ViewPager)findViewById(ViewIds.viewPager);
		taskBar = (LinearLayout)findViewById(ViewIds.layoutTaskBar);

		setupPager();
		// A click listener makes the bar clickable, so taps on it are consumed there and do not
		// reach onTouchEvent to hide it.
		taskBar.setOnClickListener(new EmptyClickListener(this));
		
		if (CameraSettings.trial) {
			com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			LinearLayout layout = (LinearLayout) findViewById(ViewIds.layoutAds);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}
	}
	
	/**
	 * Only ACTION_UP flips the bar between VISIBLE and GONE and is consumed; other actions return
	 * false. onTouchEvent below repeats this for touches no view consumed.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_UP) {
			if (taskBar.getVisibility()==View.VISIBLE) {
				taskBar.setVisibility(View.GONE);
			} else {
				taskBar.setVisibility(View.VISIBLE);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_UP) {
			if (taskBar.getVisibility()==View.VISIBLE) {
				taskBar.setVisibility(View.GONE);
			} else {
				taskBar.setVisibility(View.VISIBLE);
			}
			return true;
		}
		return false;
	}
	
	public void share(View view)
	{
		Intent share = new Intent();
    	share.setAction(Intent.ACTION_SEND);
    	// With 5 paths, pager item 0 shares photoPaths.get(4) and item 4 shares get(0).
    	int item = viewPager.getCurrentItem();
    	int len = photoPaths.size();
    	String path = photoPaths.get(len-1-item);
    	share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
    	share.setType("image/jpeg");
    	startActivity(Intent.createChooser(share, LocalizedStrings.getString(StringResources.share_photo)));    
	}
}
