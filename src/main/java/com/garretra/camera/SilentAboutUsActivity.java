/*
 * Builds a full-screen, portrait-only about screen: a list of menu options plus a line with the
 * app name and version. Each option is an OptionItem holding an icon id, a title and its own click
 * listener. The rate option is added only while the rating_key preference is false, so it drops
 * out once that flag is stored. Every item is put into menuItems before populateMenu attaches the
 * adapter, and the item click listener is set just before that.
 */
package com.garretra.camera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.OptionItem;
import com.garretra.res.DrawableResources;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.util.ArrayList;

public class SilentAboutUsActivity extends Activity {

	private ListView menuList;
	ArrayList<OptionItem> menuItems;
	private TextView versionView;

	private void populateMenu() {
		AboutMenuAdapter adapter = new AboutMenuAdapter(this);
		menuList.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so these calls come ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutResources.activity_silent_about);

		// lock screen in portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		menuItems = new ArrayList();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A missing key counts as not rated, so a fresh install shows the rate option at the top
		// of the list.
		boolean rated = prefs.getBoolean(
				"rating_key", false);
		if (!rated) {
			OptionItem option = new OptionItem();
			option.setId(DrawableResources.ic_star);
			option.setTitle(LocalizedStrings.get(StringResources.rate));
			option.setListener(new RateAppClickListener(this));
			menuItems.add(option);
		}

		OptionItem option = new OptionItem();
		option.setId(DrawableResources.ic_like);
		option.setTitle(LocalizedStrings.get(StringResources.like));
		option.setListener(new LikeClickListener(this));
		menuItems.add(option);

		option = new OptionItem();
		option.setId(DrawableResources.ic_email);
		option.setTitle(LocalizedStrings.get(StringResources.contact));
		option.setListener(new EmailFeedbackClickListener(this));
		menuItems.add(option);

		option = new OptionItem();
		option.setId(DrawableResources.ic_other_apps);
		option.setTitle(LocalizedStrings.get(StringResources.otherApps));
		option.setListener(new OtherAppsClickListener(this));
		menuItems.add(option);

		option = new OptionItem();
		option.setId(DrawableResources.ic_ascend_apps);
		// This title is a fixed string, not one looked up through LocalizedStrings.
		option.setTitle("ExampleStudio.example");
		option.setListener(new WebsiteClickListener(this));
		menuItems.add(option);

		option = new OptionItem();
		option.setId(DrawableResources.ic_share);
		option.setTitle(LocalizedStrings.get(StringResources.share_app));
		option.setListener(new ShareAppClickListener(this));
		menuItems.add(option);

		menuList = (ListView) findViewById(ViewIds.listViewMenus);
		menuList.setOnItemClickListener(new AboutMenuItemClickListener(this));
		populateMenu();

		versionView = (TextView) findViewById(ViewIds.versionName);
		PackageInfo pInfo;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_ACTIVITIES);
			String version = pInfo.versionName;
			// Shows the app name, a space, then versionName; if the package lookup fails the view
			// keeps its layout text.
			versionView.setText(LocalizedStrings
					.get(StringResources.app_name_silent_camera) + " "+ version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setContentView(int layoutResId) {
		// With a null parent the inflater does not apply the root element's layout_ attributes;
		// the inflated view then becomes the whole content.
		super.setContentView(getLayoutInflater().inflate(layoutResId, null));
	}

}
