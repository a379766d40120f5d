/*
 * Queries MediaStore for images whose path contains the intent's directory. It groups the burst
 * shots among them into MediaFolder entries and lists those groups through a BurstGalleryAdapter.
 * onResume starts the loader, and onLoadFinished hands the cursor to loadBursts, which builds
 * burstGroups, attaches the adapter and destroys the loader. The cursor is kept and closed in
 * onDestroy only when finishing. Trial builds show a banner ad that follows onPause and onResume.
 */
package com.garretra.silentcamera;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.MediaFolder;
import com.garretra.middletier.files.FileNameHelper;
import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class BurstGalleryActivity extends Activity implements
		LoaderManager.LoaderCallbacks {
	private static String TAG = "BurstGalleryActivity";

	private String directory;
	ArrayList<MediaFolder> burstGroups;

	private com.google.android.gms.ads.AdView adView;

	File cacheDir;
	private BurstGalleryAdapter adapter;

	private static int loaderId = 1034;
	private boolean adsShown = false;
	private Cursor cursor;
	
	/**
	 * Returns the text between "_BS_" and the next underscore: "/pics/IMG_BS_42_3.jpg" gives "42".
	 * It returns null when either marker is missing, and loadBursts then skips the file.
	 */
	private String extractBurstId(String path) {
		int p = path.indexOf("_BS_");
		if (p>=0) {
			int q = path.indexOf('_', p+4);
			if (q>=0) {
				return path.substring(p+4, q);    // return the id by extracting the string between _BS_ and the next _
			}
		}
		return null;
	}
	
	private String getBurstPrefix(String path) {
		// get the prefix of burst photo name, to be used as folder name in burst gallery
		String filename = com.garretra.middletier.utils.FileUtils.getFileName(path);
		// "IMG_BS_42_3.jpg" gives "IMG". A name without an underscore gives an empty prefix.
		int p = filename.indexOf("_");
		if (p>=0) {
			return filename.substring(0,p);
		} else {
			return "";
		}
	}
	
	public void loadBursts(Loader loader, Cursor cursor) {
		
		this.cursor = cursor;
		
		// rowId below is read from this _ID column; the groups keep it as their lastModified.
		int colId = cursor.getColumnIndex(BaseColumns._ID);
		int colData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		burstGroups = new ArrayList();

		int size = cursor.getCount();
		
		Hashtable burstGroupMap = new Hashtable();
		
		// Rows come sorted by _ID descending. The first row of a group, with its highest id,
		// becomes the thumbnail, and each later row overwrites lastModified, leaving the group's
		// lowest id. Files and row-id subfolders are appended in the same order, so the two lists
		// stay parallel.
		for (int i=0; i<size; i++) {
			cursor.moveToPosition(i);
			long rowId = cursor.getLong(colId);
			String file_path = cursor.getString(colData);
			File file = new File(file_path);
			// LIKE treats _ and % in the directory as wildcards, so the path is checked again
			// here. The .jpg test is case-sensitive, and rows whose file is gone are dropped.
			if (file_path.indexOf(directory)>=0 && file_path.indexOf("_BS_")>=0 && file_path.endsWith(".jpg") && file.exists()) {	
					String burstId = extractBurstId(file_path);
					if (burstId!=null) {
						if (!burstGroupMap.containsKey(burstId)) {
						    MediaFolder mf = new MediaFolder();
							mf.setName(burstId);							
							mf.setLastModified(rowId);
							mf.setThumbnail(file_path);
							mf.addFile(file_path);
							mf.addSubfolder(rowId+"");
							mf.setPath(getBurstPrefix(file_path));
							burstGroups.add(mf);
							burstGroupMap.put(burstId, mf);
						} else {
						    MediaFolder mf = (MediaFolder) (burstGroupMap.get(burstId));
						    mf.setLastModified(rowId);
						    mf.addFile(file_path);
						    mf.addSubfolder(rowId+"");
						    // The group's path ends as the prefix of its last row, the one with
						    // the lowest id.
						    mf.setPath(getBurstPrefix(file_path));
						}
					}
			}
		}
		
		ListView listView = (ListView) findViewById(ViewIds.listViewBurstShots);
		adapter = new BurstGalleryAdapter(this);
		listView.setAdapter(adapter);
		// Destroyed once the list is built; onResume creates a fresh loader, so each resume
		// queries again.
		getLoaderManager().destroyLoader(loaderId);
	}
	
	public void finish()
	{
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutResources.activity_burst_gallery);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Throws NullPointerException when the intent carries no extras.
		directory = getIntent().getExtras().getString("directory");

		File directoryFile = new File(directory);
		cacheDir = new File(getFilesDir(), FileNameHelper.toFileName(directoryFile.getAbsolutePath()));

		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}

		// adView stays null outside trial builds, which is why onPause and onResume check it.
		if (CameraSettings.trial) {
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			LinearLayout layout = (LinearLayout) findViewById(ViewIds.layoutAds);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}
	}
	
    public Loader onCreateLoader(int arg0, Bundle arg1) {
        String[] projection = {
                MediaStore.Images.Media.DATA,
                BaseColumns._ID
        };

        // Display images in the selected folder
        String[] queryFolders = { "%"+directory+"%" };
        // loadBursts relies on this descending _ID order for the thumbnail and lastModified.
        return new CursorLoader(this, 
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
            projection,  
            MediaStore.Images.Media.DATA + " like ? " 
            ,queryFolders,
            BaseColumns._ID + " DESC");
    }

    public void onDestroy() {
    	// The try also absorbs the NullPointerException when no load ever finished.
    	if (isFinishing()) {  	
	    	try {
			    cursor.close();
		    	} catch (Exception ex) {
		    		// do nothing
		    	}
    	}
		
		super.onDestroy();
	}
	
    public void onLoadFinished(Loader loader, Object cursor) {
        loadBursts(loader, (Cursor)cursor);
    }

    public void onLoaderReset(Loader arg0) {
    }

	@Override
		public void onPause()
		{
			if (adView!=null) adView.pause();
			super.onPause();
		}
		
	@Override
		public void onResume()
		{
			super.onResume();
			getLoaderManager().initLoader(loaderId, null, this);
			if (adView!=null) adView.resume();
		}
	
}
