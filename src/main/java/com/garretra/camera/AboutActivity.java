/*
 * Builds the About screen as a tappable list. onCreate fills menuItems with OptionItem entries,
 * each holding a title and its own click listener. MenuAdapter reads the titles from menuItems by
 * position, and MenuItemClickListener passes each tap to the listener of the item at the same
 * index. The list is fully built before populateMenu runs, because the adapter reads menuItems'
 * size as its row count. A footer shows the app name and the installed version name.
 */
package com.garretra.camera;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.OptionItem;
import com.garretra.res.DrawableResources;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.util.ArrayList;

public class AboutActivity extends Activity {

	/**
	 * Holds raw OptionItem objects and is cast on each read. MenuAdapter and MenuItemClickListener
	 * both index it by list position, so its order is the on-screen order.
	 */
	ArrayList menuItems;
	
	private ListView menuList;
	
	private TextView versionText;
	
	/**
	 * The adapter keeps a reference to this activity, not a copy of the list, so it reads
	 * menuItems each time a row is drawn.
	 */
	private void populateMenu() {
		MenuAdapter menuAdapter = new MenuAdapter(this);
		menuList.setAdapter(menuAdapter);
	}
	
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		// The platform requires requestWindowFeature before any content is set, so this must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( 
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		this.setContentView(LayoutResources.activity_about);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		menuItems = new ArrayList();
		// A trial build lists Upgrade, then Rate. A full build lists only Rate, wired to
		// RateFullAppClickListener. Rate appears only while the "rating_key" boolean is false, and
		// false is its default. For example, a trial build with the key set to true shows six
		// rows: Upgrade, Like, Contact, Other apps, Website and Share.
		if (CameraSettings.trial) {
			OptionItem upgrade = new OptionItem();
			upgrade.setId(DrawableResources.ic_upgrade);
			upgrade.setTitle(LocalizedStrings
					.get(StringResources.upgrade));
			upgrade.setListener(new UpgradeClickListener(this));
			menuItems.add(upgrade);
	
			// This is the same preference key that RateClickListener hands to RatingDialog.
			if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
					"rating_key", false)) {
				OptionItem rate = new OptionItem();
				rate.setId(DrawableResources.ic_star);
				rate.setTitle(LocalizedStrings
						.get(StringResources.rate));
				rate.setListener(new RateClickListener(this));
				menuItems.add(rate);
			}
		} else {
			if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
					"rating_key", false)) {
				OptionItem rate = new OptionItem();
				rate.setId(DrawableResources.ic_star);
				rate.setTitle(LocalizedStrings
						.get(StringResources.rate));
				rate.setListener(new RateFullAppClickListener(this));
				menuItems.add(rate);
			}
		}
	
		OptionItem like = new OptionItem();
		like.setId(DrawableResources.ic_like);
		like.setTitle(LocalizedStrings.get(StringResources.like));
		like.setListener(new LikeClickListener(this));
		menuItems.add(like);
		
		OptionItem contact = new OptionItem();
		contact.setId(DrawableResources.ic_email);
		contact.setTitle(LocalizedStrings.get(StringResources.contact));
		contact.setListener(new ContactClickListener(this));
		menuItems.add(contact);
		
		OptionItem otherPhotoApp = new OptionItem();
		otherPhotoApp.setId(DrawableResources.ic_other_apps);
		otherPhotoApp.setTitle(LocalizedStrings
				.get(StringResources.otherApps));
		otherPhotoApp.setListener(new OtherAppsClickListener(this));
		menuItems.add(otherPhotoApp);
		
		OptionItem website = new OptionItem();
		website.setId(DrawableResources.ic_ascend_apps);
		website.setTitle("Vendor.example");
		website.setListener(new WebsiteClickListener(this));
		menuItems.add(website);
	
		OptionItem share = new OptionItem();
		share.setId(DrawableResources.ic_share);
		share.setTitle(LocalizedStrings.get(StringResources.share_app));
		share.setListener(new ShareClickListener(this));
		menuItems.add(share);
		
		// The click listener resolves a tap by index into menuItems, so the list must not be
		// reordered after this point.
		menuList = (ListView) this.findViewById(ViewIds.listViewMenus);
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		populateMenu();
		
		versionText = (TextView) this.findViewById(ViewIds.versionName);
		// If the app's own package cannot be found, the failure is only logged and versionText
		// keeps the text from its layout.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(),
			        PackageManager.GET_ACTIVITIES);
		    versionText.setText(CameraSettings.getAppName(CameraSettings.trial) +" "+pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setContentView(int layout) {
        View view = getLayoutInflater().inflate(layout, null);
        super.setContentView(view);
    }

}
