/*
 * Sends a tap on row pos to the click listener of menuItems[pos], passing the row's view. This
 * works because MenuAdapter draws rows in menuItems order.
 */
package com.garretra.camera;

import android.view.View;
import android.widget.AdapterView;

import com.garretra.middletier.ui.OptionItem;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final AboutActivity activity;
	
	MenuItemClickListener(AboutActivity activity) { this.activity = activity; }

	public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
		((OptionItem) activity.menuItems.get(pos)).getListener().onClick(view);
	}
}
