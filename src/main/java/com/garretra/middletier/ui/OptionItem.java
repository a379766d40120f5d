/*
 * Plain holder that pairs a display title with the View.OnClickListener for an option entry.
 * Fields are filled through setters and start as 0 and null.
 */
package com.garretra.middletier.ui;

import android.view.View;

public class OptionItem {
	private int id;
	private String title;
	private View.OnClickListener listener;
	
	public String getTitle() {
		return title;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setListener(View.OnClickListener onClickListener) {
		listener = onClickListener;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public View.OnClickListener getListener() {
		return listener;
	}

}
