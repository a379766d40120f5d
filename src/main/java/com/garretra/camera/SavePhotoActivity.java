/*
 * Shows the photo whose path arrives in the photoPath extra, turned upright from its EXIF
 * orientation, and closes with RESULT_OK on save or RESULT_CANCELED on cancel or back.
 */
package com.garretra.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

import java.io.IOException;

public class SavePhotoActivity extends Activity {

	private ImageView photoView;

	private void showPhoto(String photoPath) {
		Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
		// Stays 0 if the EXIF data can't be read; 0 matches no case below, so the bitmap is shown
		// as decoded.
		int orientation = 0;
		try {
			ExifInterface ef = new ExifInterface(photoPath);
			orientation = ef.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int angle = 0;

		// Only the three pure rotations are handled, e.g. ORIENTATION_ROTATE_90 gives 90 degrees;
		// mirrored orientations fall through and leave the angle at 0.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			angle = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			angle = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			angle = 270;
			break;
		}
		if (angle != 0) {
			bitmap = BitmapUtils.rotate(bitmap, angle, true);
		}
		photoView.setImageBitmap(bitmap);
	}

	public void cancelPhoto(View view) {
		Intent resultIntent = new Intent();
		setResult(RESULT_CANCELED, resultIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		Intent resultIntent = new Intent();
		setResult(RESULT_CANCELED, resultIntent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_save_photo);
		photoView = findViewById(ViewIds.imageViewPhoto);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras that hold photoPath.
		showPhoto(extras.getString("photoPath"));
	}

	public void savePhoto(View view) {
		Intent resultIntent = new Intent();
		setResult(RESULT_OK, resultIntent);
		finish();
	}

}
