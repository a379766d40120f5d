/*
 * Supplies the rows of the about screen's list. The row count is read from the activity's
 * menuItems list on every call rather than copied. Each row is a newly inflated about_menu_item
 * layout that shows that item's title, with its image hidden.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

public class AboutMenuAdapter extends BaseAdapter {
	final SilentAboutUsActivity activity;
	
	private LayoutInflater inflater;
	
	public AboutMenuAdapter(SilentAboutUsActivity activity){
		super();
		
		this.activity = activity;

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.activity.menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the menu item, so callers must look the item up in the
		// activity's menuItems list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a new row. With a null root, the row
		// gets no layout params from parent.
		View menuView = inflater.inflate(LayoutResources.about_menu_item, null);
		
		ImageView imageMenu = (ImageView)menuView.findViewById(ViewIds.imageMenu);
		TextView textMenu = (TextView)menuView.findViewById(ViewIds.textViewName);
		textMenu.setText(this.activity.menuItems.get(position).getTitle());
		// The image slot is removed from the layout, so only the title takes up space in the row.
		imageMenu.setVisibility(View.GONE);
		
		return menuView;
	}
}
