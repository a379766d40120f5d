/*
 * Shared AlertDialog helpers: showDialog builds, shows and tints a dialog from its arguments, and
 * tintDialog colors the title and divider.
 */
package com.garretra.middletier.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.garretra.res.ColorResources;

public class DialogUtils {
	public static int dpToPixels(Context context, int dp) {
		// Scales dp by the horizontal dpi over the 160 default density: at 320 xdpi, 10 dp gives
		// 20 pixels.
		return Math.round((context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT) * dp);
	}

	public static AlertDialog showDialog(Context c, String title, String message, String positiveButton, String negativeButton, View view, int iconID,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		// Same as the full overload with canceledOnTouchOutside false.
		return showDialog(c, title, message, positiveButton, negativeButton, view, iconID, positiveListener, negativeListener, false);
	}

	public static AlertDialog showDialog(Context c, String title, String message, String positiveButton, String negativeButton, View view, int iconID,
			OnClickListener positiveListener, OnClickListener negativeListener, boolean canceledOnTouchOutside) {

		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message).setCancelable(canceledOnTouchOutside);
		// Integer.MIN_VALUE means no icon; each button is added only when its listener is
		// non-null, so a null listener leaves that button out.
		if (iconID != Integer.MIN_VALUE) {
			builder.setIcon(iconID);
		}
		if (positiveListener != null) {
			builder.setPositiveButton(positiveButton, positiveListener);
		}
		if (negativeListener != null) {
			builder.setNegativeButton(negativeButton, negativeListener);
		}

		if (view != null) {
			builder.setView(view);
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		// Tinting comes after show, since the title and divider views are looked up on the shown
		// dialog.
		tintDialog(dialog, c.getResources().getColor(ColorResources.emerald_color));
		return dialog;
	}

	public static void tintDialog(Dialog dialog, int color) {
		try {
			// Views are found by framework id name; one the theme lacks comes back null and is
			// skipped, and any exception is swallowed, leaving the dialog untinted.
			View v = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
			if (v != null) {
				v.setBackgroundColor(color);
			}
			TextView titleView = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
			if (titleView != null) {
				titleView.setTextColor(color);
			}
		} catch (Exception ex) {
			// Catch the exception to keep the app from crashing
		}
	}
}
