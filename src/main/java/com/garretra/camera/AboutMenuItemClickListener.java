/*
 * Dispatches taps on the about screen's list to the tapped row's own OptionItem listener, using
 * the activity's menuItems as the lookup table, so this class holds no per-row logic.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.middletier.ui.OptionItem;

class AboutMenuItemClickListener implements AdapterView.OnItemClickListener {
	final SilentAboutUsActivity activity;

	AboutMenuItemClickListener(SilentAboutUsActivity silentAboutUsActivity) {
		this.activity = silentAboutUsActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row carries its own listener. Position must index menuItems, whose entries must be
		// OptionItem.
		OptionItem item = activity.menuItems.get(position);
		item.getListener().onClick(view);
	}
}
