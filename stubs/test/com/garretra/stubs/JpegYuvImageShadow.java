/*
 * Decodes the frame, crops it to rect and compresses it, ignoring the row strides the platform
 * honours.
 */
package com.garretra.stubs;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.garretra.middletier.utils.BitmapUtils;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test-only stand-in for the platform's JPEG encoding of camera frames (stubs/test): Robolectric's
 * YuvImage.compressToJpeg writes nothing and returns false; this one writes the asked part of the
 * NV21 image as a real JPEG (through a Bitmap, so it needs native graphics).
 */
@Implements(YuvImage.class)
public class JpegYuvImageShadow {
	@RealObject
	private YuvImage realImage;

	@Implementation
	protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
		return Bitmap.createBitmap(
				BitmapUtils.yuvToBitmap(realImage.getYuvData(), realImage.getWidth(), realImage.getHeight()),
				rect.left, rect.top, rect.width(), rect.height())
				.compress(Bitmap.CompressFormat.JPEG, quality, stream);
	}
}
