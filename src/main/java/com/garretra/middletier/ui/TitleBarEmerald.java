/*
 * A title bar view for layouts: it inflates its own layout as a child, keeps the title text, icon
 * and menu button views, and applies the optional barTitle and iconSrc layout attributes when
 * built. setIconSrc turns a file path into a drawable resource name and looks it up in the app
 * package.
 */
package com.garretra.middletier.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretra.res.ViewIds;
import com.garretra.res.LayoutResources;
import com.garretra.res.StyleableResources;

public class TitleBarEmerald extends LinearLayout {

	private TextView titleView;
	private ImageView iconView;
	private ImageButton menuButton;

	private Context context;

	public TitleBarEmerald(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutResources.title_bar_emerald, null);
		addView(view);
		titleView = findViewById(ViewIds.textViewTitle);
		iconView = findViewById(ViewIds.imageViewIcon);
		setMenuButton(findViewById(ViewIds.menuButton));

		// Must be set before setIconSrc runs below, since that method reads the application
		// context from this field.
		this.context = context;

		TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableResources.com_garretra_middletier_ui_TitleBar);
		String barTitle = styledAttrs.getString(StyleableResources.com_garretra_middletier_ui_TitleBar_barTitle);
		if (barTitle != null) {
			setTitle(barTitle);
		}
		String iconSrc = styledAttrs.getString(StyleableResources.com_garretra_middletier_ui_TitleBar_iconSrc);
		if (iconSrc != null) {
			setIconSrc(iconSrc);
		}
		// The TypedArray is recycled once both attributes are read.
		styledAttrs.recycle();
	}

	private void setMenuButton(ImageButton menuButton) {
		this.menuButton = menuButton;
	}

	public ImageButton getMenuButton() {
		return menuButton;
	}

	public void setIcon(int resourceId) {
		this.iconView.setImageResource(resourceId);
	}

	public void setIconSrc(String iconSrc) {
		// Keeps the name between the last slash and the first dot after it:
		// res/drawable/ic_home.png gives ic_home. A name with no dot makes substring throw.
		String iconName = iconSrc.substring(iconSrc.lastIndexOf("/") + 1);
		iconName = iconName.substring(0, iconName.indexOf("."));
		String packageName = context.getApplicationContext().getPackageName();
		int id = context.getApplicationContext().getResources().getIdentifier(iconName, "drawable", packageName);
		setIcon(id);
	}

	public void setTitle(String title) {
		this.titleView.setText(title);
	}
}
