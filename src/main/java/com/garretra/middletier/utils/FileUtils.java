/*
 * Static helpers for image listings, cached JPEG bitmaps, media-store thumbnails, stream copying
 * and raw text. Images are .jpg or .jpeg files in a folder or DocumentFile tree, sorted by name. A
 * listing returns null, not an empty array, when the folder cannot be read, so callers must handle
 * both cases, as firstImage does.
 */
package com.garretra.middletier.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.provider.DocumentFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * File helpers: image listings, the JPEG thumbnail cache, raw text.
 */
public class FileUtils {
	/**
	 * A .jpg or .jpeg name, in any case.
	 */
	public static boolean isImageFile(String path) {
		// Only the suffix is checked, so a folder named "x.jpg" also matches. listImages drops
		// such entries with isFile.
		String name = path.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg");
	}

	/**
	 * The image files of dir, sorted by name, or null when dir cannot be listed.
	 */
	public static File[] listImages(File dir) {
		// listFiles returns null when dir is not a folder or cannot be read. That null becomes the
		// result.
		File[] files = dir.listFiles();
		if (files == null) {
			return null;
		}
		ArrayList<File> images = new ArrayList<File>();
		for (File f : files) {
			if (f.isFile() && isImageFile(f.getName())) {
				images.add(f);
			}
		}
		File[] result = images.toArray(new File[images.size()]);
		// The order is by characters, not by number. Example: IMG_10.jpg sorts before IMG_2.jpg,
		// because '1' is less than '2'.
		sortFiles(result);
		return result;
	}

	/**
	 * The image documents of dir, sorted by name, or null when dir is null.
	 */
	public static DocumentFile[] listImages(DocumentFile dir) {
		if (dir == null) {
			return null;
		}
		ArrayList<DocumentFile> images = new ArrayList<DocumentFile>();
		for (DocumentFile f : dir.listFiles()) {
			// A DocumentFile name can be null, hence the check before isImageFile and before
			// sorting by name.
			if (f.isFile() && f.getName() != null && isImageFile(f.getName())) {
				images.add(f);
			}
		}
		DocumentFile[] result = images.toArray(new DocumentFile[images.size()]);
		// String.compareTo is case-sensitive. Example: "B.jpg" sorts before "a.jpg", because 'B'
		// is 66 and 'a' is 97.
		Arrays.sort(result, new Comparator<DocumentFile>() {
			public int compare(DocumentFile a, DocumentFile b) {
				return a.getName().compareTo(b.getName());
			}
		});
		return result;
	}

	/**
	 * Sorts in place by path, which within one folder is the name order.
	 */
	public static void sortFiles(File[] files) {
		Arrays.sort(files);
	}

	/**
	 * The first photo of dir, or null when it has none.
	 */
	public static File firstImage(File dir) {
		// listImages has already sorted the result, so index 0 is the smallest name.
		File[] images = listImages(dir);
		if (images == null || images.length == 0) {
			return null;
		}
		return images[0];
	}

	public static String getFileName(String path) {
		return new File(path).getName();
	}

	public static Bitmap loadBitmap(String path) {
		// Decodes at full size and returns null when the file is missing or is not a decodable
		// image.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Writes bitmap as a JPEG of the given quality. A null bitmap writes nothing; a write
	 * failure is only printed.
	 */
	public static void saveBitmap(String path, Bitmap bitmap, int quality) {
		if (bitmap == null) {
			return;
		}
		try {
			// Overwrites any existing file at path. The inner finally closes the stream even if
			// compress throws.
			FileOutputStream out = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The media store's small thumbnail of the image at path, or null when it is not in the
	 * media store.
	 */
	public static Bitmap getThumbnail(ContentResolver resolver, String path) {
		// Finds the row whose DATA column equals path exactly, so path must match the form the
		// media store recorded.
		Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { BaseColumns._ID },
				MediaStore.Images.Media.DATA + "=?", new String[] { path }, null);
		if (c == null) {
			return null;
		}
		long id;
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			id = c.getLong(0);
		} finally {
			c.close();
		}
		// This call can block while the thumbnail is produced, so it belongs off the UI thread.
		return MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
	}

	public static void copyTo(DocumentFile document, File file, ContentResolver resolver) throws IOException {
		// copy closes the stream opened here, even when creating the target file fails.
		copy(resolver.openInputStream(document.getUri()), file);
	}

	/** Writes the stream into the file, and closes the stream. */
	public static void copy(InputStream in, File file) throws IOException {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks until read returns -1 at the end of the stream.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * The raw resource as UTF-8 text. A read failure is printed and gives what was read so far.
	 */
	public static String readRawText(Context context, int rawId) {
		StringBuilder text = new StringBuilder();
		// readLine strips "\n" and "\r\n", and each line gets '\n' appended. Line endings become
		// '\n', and any non-empty text ends with one.
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(rawId), java.nio.charset.StandardCharsets.UTF_8));
		try {
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line).append('\n');
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
