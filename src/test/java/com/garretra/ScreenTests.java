/*
 * Shared helpers for the screen tests, all used on Robolectric's main looper. The click and dialog
 * helpers idle the looper after each tap, so posted work has run before the next assertion. Media
 * and Documents are content providers registered under fixed authorities. Code that queries the
 * MediaStore or opens a document tree gets rows built from an in-memory table or from a real
 * folder on disk.
 */
package com.garretra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: photos on disk, a MediaStore that knows them, a document tree, clicks by label, dialog answers. */
public class ScreenTests {

	/** Writes a JPEG of one colour (needs native graphics). */
	public static File jpeg(File dir, String name, int width, int height, int color) throws Exception {
		// Creates the folder first, so a test may name one that doesn't exist yet.
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(dir, name);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	public static void idle() {
		// Runs everything due now on the paused main looper; delayed messages stay queued.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view whose text or content description is label, as a user taps a button. */
	public static void click(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches any view whose text contains label, ignoring case. The loop
		// below keeps only an exact match, so label "Save" skips a button reading "Save all".
		activity.getWindow().getDecorView().findViewsWithText(found, label,
				View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		for (View v : found) {
			// A TextView is compared by its text, and any other view by its content description.
			CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
			if (label.contentEquals(text)) {
				v.performClick();
				idle();
				return;
			}
		}
		// Fails the test when no view carries exactly this label.
		throw new AssertionError("no view labelled " + label);
	}

	/** Presses a button of the dialog shown last. */
	public static void answer(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// which is one of the DialogInterface BUTTON_ constants, such as BUTTON_POSITIVE.
		dialog.getButton(which).performClick();
		idle();
	}

	public static void ok() {
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** MediaStore images: _id and _data rows, "_data like ?" queries, deletes by id. */
	public static class Media extends ContentProvider {
		/**
		 * Maps each row's _id to its file path; ids follow install order, and tests can read or
		 * change the map directly.
		 */
		public final TreeMap<Long, String> rows = new TreeMap<>();

		public static Media install(File... files) {
			// Registered under MediaStore's authority, so MediaStore queries and deletes made
			// through the content resolver land here.
			Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
			for (File f : files) {
				// Ids count up from the map's size: installing two files on a new provider gives
				// ids 1 and 2.
				media.rows.put((long) media.rows.size() + 1, f.getAbsolutePath());
			}
			return media;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only the first selection argument is used, turned from a LIKE pattern into a regex:
			// "." is escaped and "%" becomes ".*", so "%/DCIM/%.jpg" matches any .jpg path inside
			// a DCIM folder.
			String regex = args[0].replace(".", "\\.").replace("%", ".*");
			// A sort order containing DESC lists the highest id first; any other sort order, or
			// none, lists ids in ascending order.
			for (Map.Entry<Long, String> row : (sort != null && sort.contains("DESC") ? rows.descendingMap() : rows).entrySet()) {
				if (row.getValue().matches(regex)) {
					Object[] values = new Object[projection.length];
					for (int i = 0; i < projection.length; i++) {
						// The _id column gets the key, and every other requested column gets the
						// path.
						values[i] = projection[i].equals(MediaStore.Images.Media._ID) ? row.getKey() : row.getValue();
					}
					cursor.addRow(values);
				}
			}
			return cursor;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// The id is the Uri's last segment and the selection is ignored; the result is 1 if a
			// row was removed and 0 if none was there.
			return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A document tree over a folder, as a storage app serves one: children, name and type rows, bytes. */
	public static class Documents extends ContentProvider {
		/**
		 * Parent of the tree folder; document ids are paths relative to it, so the tree folder's
		 * own id is its name.
		 */
		File root;

		/** The tree Uri of dir, as the system's folder picker hands it over. */
		public static Uri install(File dir) throws Exception {
			// FileProvider keeps the folders it found per authority; each test has a new data folder
			Field roots = FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((Map<?, ?>) roots.get(null)).clear();
			Documents documents = Robolectric.setupContentProvider(Documents.class, "com.garretra.test.documents");
			documents.root = dir.getParentFile();
			// For dir /x/photos, root is /x and the returned tree Uri has document id photos.
			return DocumentsContract.buildTreeDocumentUri("com.garretra.test.documents", dir.getName());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			File doc = new File(root, DocumentsContract.getDocumentId(uri));
			MatrixCursor cursor = new MatrixCursor(projection);
			// A Uri ending in /children, as a children query uses, lists the folder's entries; any
			// other Uri yields just the one document.
			for (File f : uri.getPath().endsWith("/children") ? doc.listFiles() : new File[] {doc}) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					// Every non-folder is reported as image/jpeg, and columns other than id, name
					// and type hold 0; ids are relative to root, for example photos/a.jpg.
					values[i] = projection[i].equals(Document.COLUMN_DOCUMENT_ID) ? root.toPath().relativize(f.toPath()).toString()
							: projection[i].equals(Document.COLUMN_DISPLAY_NAME) ? f.getName()
							: projection[i].equals(Document.COLUMN_MIME_TYPE) ? (f.isDirectory() ? Document.MIME_TYPE_DIR : "image/jpeg")
							: (Object) 0;
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the file read-only, whatever mode is asked for.
			return ParcelFileDescriptor.open(new File(root, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
