/*
 * Opens a web page in whichever app handles ACTION_VIEW, at an http address built from a fixed
 * host name. The constructor that is called picks the host, one per about screen.
 */
package com.garretra.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Website entry of both about screens: opens in a browser the site that the screen's entry names
 * as its title.
 */
class WebsiteClickListener implements View.OnClickListener {

	final Activity activity;

	private final String site;

	WebsiteClickListener(AboutActivity activity) {
		this.activity = activity;
		this.site = "Vendor.example";
	}

	WebsiteClickListener(SilentAboutUsActivity activity) {
		this.activity = activity;
		this.site = "ExampleStudio.example";
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + site)));
	}
}
