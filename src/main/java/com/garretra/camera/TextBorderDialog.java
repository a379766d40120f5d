/*
 * Edits the timestamp text border. showTextBorderDialog inflates a layout with an on/off checkbox,
 * a width seek bar and a color swatch, fills them from TimestampSettings, and shows them with a
 * single OK button. Each change is written to TimestampSettings when it happens: the toggle
 * through TextBorderToggleListener, the color through onColorChanged from the picker, and the
 * width when the user lets go of the seek bar. borderColorView and borderWidthView are assigned
 * only in showTextBorderDialog, so the callbacks rely on it having run first.
 */
package com.garretra.camera;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.garretra.camera.settings.TimestampSettings;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.utils.DialogUtils;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener;

public class TextBorderDialog implements OnSeekBarChangeListener, OnColorChangedListener {
	private Context context;
	private TextView borderColorView;
	private TextView borderWidthView;
	/**
	 * A label outside the dialog, which TextBorderToggleListener rewrites with the current yes or
	 * no state.
	 */
	TextView textView;
	
	/**
	 * The seek bar runs from 0 to maxWidth-minWidth, and its progress is offset by minWidth.
	 * Progress 0 means width 1; progress 9 means width 10.
	 */
	private static int maxWidth = 10;
	private static int minWidth = 1;
	
	public TextBorderDialog(Context context, TextView changeText){
		this.context = context;
		this.textView = changeText;
	}
	
	public void showTextBorderDialog(){
		View dialogView = View.inflate(context, LayoutResources.text_border, null);
		
		RelativeLayout borderColorLayout = (RelativeLayout)dialogView.findViewById(ViewIds.relativeLayoutTextBorderColor);
		SeekBar widthSeekBar = (SeekBar)dialogView.findViewById(ViewIds.seekBarTextBorderWidth);
		CheckBox useBorderCheckBox = (CheckBox)dialogView.findViewById(ViewIds.checkBoxUseTextBorder);
		useBorderCheckBox.setChecked(TimestampSettings.isUseTextBorder());
		
		useBorderCheckBox.setOnCheckedChangeListener(new TextBorderToggleListener(this));
		
		borderColorView = (TextView)dialogView.findViewById(ViewIds.textViewTextBorderColor);
		borderWidthView = (TextView)dialogView.findViewById(ViewIds.textViewTextBorderWidth);
		widthSeekBar.setMax(maxWidth-minWidth);
		// SeekBar clamps progress to its range. A stored width of 0 gives progress -1, shown as 0,
		// while the label below still prints 0.
		widthSeekBar.setProgress(TimestampSettings.getTextBorderWidth()-minWidth);
		widthSeekBar.setOnSeekBarChangeListener(this);
		
		borderWidthView.setText(LocalizedStrings.getString(StringResources.text_border_width)+": " + TimestampSettings.getTextBorderWidth());
		borderColorView.setBackgroundColor(TimestampSettings.getTextBorderColor());
		// Transparent text leaves only the background color visible, so the view acts as a color
		// swatch.
		borderColorView.setTextColor(Color.TRANSPARENT);
		
		borderColorLayout.setOnClickListener(new TextBorderColorClickListener(this));
		
		// OK is the only button, and its listener does nothing, because every change is already
		// saved.
		DialogUtils.showDialog(context, null, null, LocalizedStrings.getString(android.R.string.ok), null, dialogView, Integer.MIN_VALUE, 
				new NoOpDialogListener(this), null, true);
	}

	@Override
	public void onColorChanged(int color) {
		borderColorView.setBackgroundColor(color);
		borderColorView.setTextColor(Color.TRANSPARENT);
		TimestampSettings.setTextBorderColor(color);
	}
	
	/**
	 * savedInstanceState is not read. The picker opens on the stored color with the alpha slider
	 * visible, so the chosen border color can be translucent.
	 */
	protected void showColorPicker(Bundle savedInstanceState) {
		ColorPickerDialog cpd =
				new ColorPickerDialog(this.context, TimestampSettings.getTextBorderColor());
		cpd.setOnColorChangedListener(this);
		cpd.setAlphaSliderVisible(true);
		cpd.show();
    }
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only the label changes while dragging. The setting is saved in onStopTrackingTouch.
		borderWidthView.setText(LocalizedStrings.getString(StringResources.text_border_width) + ": " + (progress + minWidth));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Saved once per drag, with the same offset: progress 4 stores width 5.
		TimestampSettings.setTextBorderWidth(seekBar.getProgress()+minWidth);
	}
}
