package com.garretra.stubs;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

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
		int w = realImage.getWidth(), h = realImage.getHeight();
		byte[] data = realImage.getYuvData();
		int[] argb = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int uv = w * h + y / 2 * w + (x & ~1);
				int l = 298 * ((data[y * w + x] & 0xff) - 16), v = (data[uv] & 0xff) - 128, u = (data[uv + 1] & 0xff) - 128;
				argb[y * w + x] = 0xff000000 | clamp((l + 409 * v + 128) >> 8) << 16
						| clamp((l - 100 * u - 208 * v + 128) >> 8) << 8 | clamp((l + 516 * u + 128) >> 8);
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
		return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
				.compress(Bitmap.CompressFormat.JPEG, quality, stream);
	}

	private static int clamp(int c) {
		return Math.max(0, Math.min(255, c));
	}
}
