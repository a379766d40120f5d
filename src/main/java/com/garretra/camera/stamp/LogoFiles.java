package com.garretra.camera.stamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garretra.middletier.utils.BitmapUtils;

import java.io.File;

public class LogoFiles {
	/**
	 * BitmapFactory.decodeFile returns null for a missing or undecodable file, and so does this
	 * method then. The bitmap is only ever scaled down, keeping its aspect ratio. For example,
	 * 400×200 with limits 200×200 gives ratio 0.5.
	 */
	public static Bitmap loadScaledLogo (Context context, float maxhWidth, float maxhHeight){
		String mLogoFileName = "logo";

		File file = new File (context.getFilesDir(), mLogoFileName);
		
		Bitmap mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		
		if (mBitmap != null && (mBitmap.getHeight() > maxhHeight || mBitmap.getWidth() > maxhWidth)){
			float ratio = Math.min (maxhWidth/mBitmap.getWidth(), maxhHeight/mBitmap.getHeight());
			mBitmap = BitmapUtils.scaleBitmap(mBitmap, 0, ratio, true);
		}
		
		return mBitmap;
	}
	
	/**
	 * Checks only that the file exists, not that it decodes.
	 */
	public static boolean hasLogo (Context context){
		String mLogoFileName = "logo";

		File file = new File (context.getFilesDir(), mLogoFileName);
		
		return file.exists(); 
	}
}
