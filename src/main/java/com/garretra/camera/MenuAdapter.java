package com.garretra.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretra.middletier.ui.OptionItem;
import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

/**
 * Supplies AboutActivity.menuItems to the About list. The row count is the current list size, and
 * each row shows only the item's title, with its icon hidden.
 */
public class MenuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
	final AboutActivity activity;
	
	public MenuAdapter(AboutActivity activity) {
		super();
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return activity.menuItems.size();
	}

	/**
	 * Returns the position rather than the OptionItem; callers index menuItems themselves, as
	 * MenuItemClickListener does.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so rows are never
		// recycled.
		View vi = inflater.inflate(LayoutResources.about_menu_item, null);

		ImageView imageMenu = (ImageView) vi.findViewById(ViewIds.imageMenu);
		TextView textViewName = (TextView) vi
				.findViewById(ViewIds.textViewName);

		textViewName.setText(((OptionItem) activity.menuItems.get(position)).getTitle());
		imageMenu.setVisibility(View.GONE);

		return vi;
	}
}
