/*
 * Lets the user browse folders from a root path and pick one. onCreate reads its options from
 * intent extras, shows the current path and fills the list through listFolders, which collects the
 * visible subfolders and then the images of the current folder into folders for FolderListAdapter.
 * The back, add-folder, item, select and cancel listeners each receive the activity, whose fields
 * hold the options and currentPath. An external-storage warning appears unless external cards are
 * allowed or the warning is turned off.
 */
package com.garretra.middletier.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garretra.res.ViewIds;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class SelectFolderActivity extends Activity {

	private ListView folderList;
	/**
	 * Subfolders first, then image files, in the order listFolders added them; rebuilt on each
	 * call.
	 */
	ArrayList<File> folders;
	String currentPath;
	boolean allowExternalSdCard = false;

	public static String rootDirectoryKey = "ROOT_DIRECTORY";

	public static String checkJpgKey = "CHECK_JPG_FILE";
	private boolean showWarning = false;
	boolean showNoPhotoWarning = false;
	String noPhotoWarningMessage = "";
	String notWritableMessage = "";

	private boolean showCreateButton = true;
	/**
	 * Default root, replaced in onCreate by a non-empty rootDirectoryKey extra.
	 */
	String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	boolean writableOnly = false;

	final void listFolders(String path) {
		File currentDirectory = new File(path);
		File[] subFiles = currentDirectory.listFiles();
		if (subFiles != null && subFiles.length > 0) {
			FileUtils.sortFiles(subFiles);
		}
		// A fresh list and adapter on every call, so moving to another folder replaces the entries
		// rather than adding to them.
		folders = new ArrayList();
		if (subFiles != null && subFiles.length > 0) {
			for (int i = 0; i < subFiles.length; i++) {
				// Skips files, hidden entries, and any folder whose name contains ".". The check
				// covers only the folder name, not the path above it.
				if (!subFiles[i].isDirectory() || subFiles[i].getName().indexOf(".") >= 0 || subFiles[i].isHidden()) {
					continue;
				}
				folders.add(subFiles[i]);
			}
		}
		// Images are added after the folders, so a folder holding photos lists them below its
		// subfolders.
		File[] images = FileUtils.listImages(currentDirectory);
		if (images != null && images.length > 0) {
			for (int i = 0; i < images.length; i++) {
				folders.add(images[i]);
			}
		}

		FolderListAdapter adapter = new FolderListAdapter(this);
		folderList.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutResources.activity_select_folder);

		if (getIntent().getExtras() != null) {
			String tempRoot = getIntent().getExtras().getString(rootDirectoryKey);
			if (tempRoot != null && !tempRoot.equals("")) {
				rootPath = tempRoot;
			}
		}

		// Extras missing from the intent fall back to the defaults given here; the two message
		// extras become null when absent.
		allowExternalSdCard = getIntent().getBooleanExtra("allowExternalSdCard", false);
		showWarning = getIntent().getBooleanExtra("showWarning", true);
		showNoPhotoWarning = getIntent().getBooleanExtra("showNoPhotoWarning", false);
		noPhotoWarningMessage = getIntent().getStringExtra("showNoPhotoWarningMessage");
		writableOnly = getIntent().getBooleanExtra("writableOnly", false);
		notWritableMessage = getIntent().getStringExtra("notWritableMessage");
		
		showCreateButton = getIntent().getBooleanExtra("showCreateDirectoryButton", true);

		final TextView folderText = findViewById(ViewIds.textViewFolderName);
		ImageButton backBtn = findViewById(ViewIds.imageButtonBack);
		
		final ImageButton imgButtonAddDir = findViewById(ViewIds.imageButtonAddDirectory);
		if (!showCreateButton) {
			imgButtonAddDir.setVisibility(View.GONE);
		}

		backBtn.setOnClickListener(new ParentFolderClickListener(this, folderText, backBtn));
		imgButtonAddDir.setOnClickListener(new CreateFolderClickListener(this));

		currentPath = rootPath;
		// The back button shows only when external cards are allowed and the root has a parent;
		// with them disallowed it starts hidden.
		if (allowExternalSdCard) {
			File pathFile = new File(currentPath);

			if (pathFile.getParent() == null) {
				backBtn.setVisibility(View.GONE);
			}
		} else {
			backBtn.setVisibility(View.GONE);
		}

		folderText.setText(currentPath);

		folderList = findViewById(ViewIds.directoryListView);
		listFolders(currentPath);

		folderList.setOnItemClickListener(new FolderItemClickListener(this, folderText, backBtn));

		Button selectDirectoryBtn = findViewById(ViewIds.selectBtn);
		Button cancelBtn = findViewById(ViewIds.cancelBtn);

		selectDirectoryBtn.setOnClickListener(new SelectDirectoryClickListener(this));

		cancelBtn.setOnClickListener(new CancelSelectClickListener(this));

		if (!allowExternalSdCard && showWarning) {
			// SELECT_DIRECTORY_WARNING is the preference key DoNotShowAgainDialog checks for a
			// dismissal; passing false makes the dialog non-cancelable.
			DoNotShowAgainDialog doNotShowAgainDialog = new DoNotShowAgainDialog("SELECT_DIRECTORY_WARNING", this, false);
			doNotShowAgainDialog.setMessage(LocalizedStrings.get(StringResources.external_storage_blocked));
			doNotShowAgainDialog.showUnlessDismissed(false);
		}
	}
}
