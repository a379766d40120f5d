/*
 * Bitmap helpers: measuring text, rotating and scaling with a Matrix, decoding reduced thumbnails
 * from a path or a document, and turning NV21 preview frames into ARGB bitmaps. Both thumbnail
 * routes use a two-pass decode. The first pass, with inJustDecodeBounds set, reads only the size.
 * sampleSize picks a power-of-two factor from that size, and the second pass decodes at that
 * factor.
 */
package com.garretra.middletier.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.provider.DocumentFile;
import android.util.DisplayMetrics;

import com.garretra.middletier.core.TextBounds;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	/**
	 * Gives the width and height of the tightest box around the drawn glyphs. This can be narrower
	 * than the advance width that measureText returns.
	 */
	public static TextBounds getTextBounds(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return new TextBounds(rect.width(), rect.height());
	}

	/**
	 * Returns a new bitmap turned clockwise by degrees; filter smooths the result.
	 */
	public static Bitmap rotate(Bitmap bitmap, float degrees, boolean filter) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// createBitmap applies the matrix, so a 90 or 270 degree turn swaps width and height in
		// the result.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
	}

	/**
	 * Returns a new bitmap turned by degrees and sized by scale, e.g. scale 0.5 halves each side.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int degrees, float scale, boolean filter) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The scale is applied after the rotation. With one uniform factor, this order does not
		// change the size of the result.
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
	}

	/**
	 * Decodes at the largest power-of-two reduction that keeps both sides at least size px.
	 */
	public static Bitmap createThumbnail(String path, int size) {
		return decodeSampledBitmap(path, size, size);
	}

	public static Bitmap createThumbnail(DocumentFile file, ContentResolver resolver, int size) throws IOException {
		return decodeSampledBitmap(file, resolver, size, size);
	}

	/**
	 * Decodes at the largest power-of-two reduction that keeps the width at least width px and
	 * the height at least height px. A file that is not an image gives null.
	 */
	public static Bitmap decodeSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// If the file cannot be decoded, outWidth and outHeight are -1. sampleSize then returns 1,
		// and the second decode returns null.
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmap(DocumentFile file, ContentResolver resolver, int width, int height) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds pass consumes the stream, which cannot be rewound, so a fresh stream is
		// opened for the real decode below.
		InputStream in = resolver.openInputStream(file.getUri());
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		in = resolver.openInputStream(file.getUri());
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int sampleSize = 1;
		// Each step tests the next doubling. Example: 4000x3000 with 200x200 goes 1, 2, 4, 8. At
		// 16 the height would be 187, below 200, so the image decodes at 8 as 500x375. Sizes of -1
		// stop the loop at once.
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/**
	 * Turns an NV21 preview frame (width x height luma bytes, then interleaved V/U bytes for each
	 * 2x2 block) into a bitmap of width x height, with the BT.601 colour formula.
	 */
	public static Bitmap yuvToBitmap(byte[] data, int width, int height) {
		int[] colors = new int[width * height];
		for (int j = 0; j < height; j++) {
			// The chroma plane starts after the width*height luma bytes. Each chroma row serves
			// two image rows, so image row j reads chroma row j/2.
			int uv = width * height + (j >> 1) * width;
			for (int i = 0; i < width; i++) {
				// Each channel is clamped to 0..262143 (18 bits). The shifts below move bits 10 to
				// 17 of each channel into the red, green and blue bytes.
				int y = Math.max(0, (0xff & data[j * width + i]) - 16) * 1192;
				// i & ~1 rounds i down to an even number, so two neighbouring pixels read the same
				// V/U pair, with V first.
				int v = (0xff & data[uv + (i & ~1)]) - 128;
				int u = (0xff & data[uv + (i & ~1) + 1]) - 128;
				int r = Math.min(262143, Math.max(0, y + 1634 * v));
				int g = Math.min(262143, Math.max(0, y - 833 * v - 400 * u));
				int b = Math.min(262143, Math.max(0, y + 2066 * u));
				colors[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
			}
		}
		// The OR with 0xff000000 above forces alpha to full, so every pixel of this ARGB_8888
		// bitmap is opaque.
		return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
