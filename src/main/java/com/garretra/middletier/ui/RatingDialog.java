/*
 * Builds and shows a cancelable rating dialog from the rating_dialog layout, with a localized
 * title, message and cancel button. The layout holds five star buttons. Each star and the cancel
 * button get a listener built with this object, and the star listeners also get the created
 * dialog. markRated records a rating by storing true under the preference key passed to the
 * constructor.
 */
package com.garretra.middletier.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import com.garretra.res.ColorResources;
import com.garretra.res.ViewIds;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.DialogUtils;

public class RatingDialog {
	Context context;
	String appName;
	private String prefKey;
	
	/**
	 * Leaves context and prefKey null, so showRatingDialog and markRated need the three-argument
	 * constructor.
	 */
	public RatingDialog() {};
	
	public RatingDialog(Context context, String appName, String ratingDialogPreference) {
		this.context = context;
		this.appName = appName;
		this.prefKey = ratingDialogPreference;
	}
		
	final void markRated()
	{

		// Uses the default shared preferences. commit writes synchronously, so the flag is stored
		// when this returns.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(prefKey, true);
		editor.commit();
	}

	public void showRatingDialog()
	{
	    View view = View.inflate(context, LayoutResources.rating_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
        builder.setCancelable(true);

        if (view != null) {
            builder.setView(view);
        }

        builder.setTitle(LocalizedStrings.getString(StringResources.rate));
        builder.setMessage(LocalizedStrings.getString(StringResources.your_rating));
        builder.setCancelable(true);
        builder.setNegativeButton(LocalizedStrings.getString(android.R.string.cancel), 
        		new RatingDialogCancelListener(this));
        // The dialog is created before the star listeners so each listener can hold it. The stars
        // are looked up in the inflated view.
        AlertDialog dialog = builder.create();
        ImageButton star1 = view.findViewById(ViewIds.imageButton1Star);
        ImageButton star2 = view.findViewById(ViewIds.imageButton2Star);
        ImageButton star3 = view.findViewById(ViewIds.imageButton3Star);
        ImageButton star4 = view.findViewById(ViewIds.imageButton4Star);
        ImageButton star5 = view.findViewById(ViewIds.imageButton5Star);
        
        star1.setOnClickListener(new RatingDialogOneStarListener(this, dialog));
        star2.setOnClickListener(new RatingDialogTwoStarListener(this, dialog));
        star3.setOnClickListener(new RatingDialogThreeStarListener(this, dialog));
        star4.setOnClickListener(new RatingDialogFourStarListener(this, dialog));
        star5.setOnClickListener(new RatingDialogFiveStarListener(this, dialog));
        
        dialog.show();
        
        // Tinting comes after show() because an AlertDialog creates its button views only when
        // shown.
        DialogUtils.tintDialog(dialog, context.getResources().getColor(ColorResources.emerald_color));
	}

}
