/*
 * Holds one grid cell's image and checkbox and the position it currently shows, so recycled cells
 * and load tasks can reach them.
 */
package com.garretra.camera;

import android.widget.CheckBox;
import android.widget.ImageView;

class ThumbViewHolder {
	ImageView thumb;

   	CheckBox checkBox;

   	int position;
   	
   	final EditPhotoDescriptionActivity activity;
   	
   	ThumbViewHolder(EditPhotoDescriptionActivity activity){
   		this.activity = activity;
   	}
}
