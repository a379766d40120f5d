/*
 * Stand-in for ColorPickerDialog of android-ColorPickerPreference (net.margaritov.preference.colorpicker),
 * which no registry serves. A small working colour picker: hue, saturation, value and (optionally)
 * alpha sliders, the old colour beside the new one; a tap on the new colour reports it to the
 * listener and closes the dialog, a tap on the old one just closes it. Only the members the app calls.
 */
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private OnColorChangedListener listener;
	private final View oldPanel;
	private final View newPanel;
	private final SeekBar hue;
	private final SeekBar saturation;
	private final SeekBar value;
	private final SeekBar alpha;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		setTitle("Pick a colour");
		float[] hsv = new float[3];
		Color.colorToHSV(initialColor, hsv);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		LinearLayout panels = new LinearLayout(context);
		oldPanel = panel(context, panels, pad);
		newPanel = panel(context, panels, pad);
		oldPanel.setBackgroundColor(initialColor);
		root.addView(panels);
		hue = slider(context, root, 360, Math.round(hsv[0]));
		saturation = slider(context, root, 100, Math.round(hsv[1] * 100));
		value = slider(context, root, 100, Math.round(hsv[2] * 100));
		alpha = slider(context, root, 255, Color.alpha(initialColor));
		alpha.setVisibility(View.GONE);
		setContentView(root);
		updateColor();
	}

	private View panel(Context context, LinearLayout parent, int height) {
		View panel = new View(context);
		panel.setOnClickListener(this);
		parent.addView(panel, new LinearLayout.LayoutParams(0, height * 3, 1));
		return panel;
	}

	private SeekBar slider(Context context, LinearLayout parent, int max, int progress) {
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(this);
		parent.addView(bar);
		return bar;
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	public void setAlphaSliderVisible(boolean visible) {
		alpha.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (!visible) {
			alpha.setProgress(255);
		}
	}

	public int getColor() {
		// Hue is kept in whole degrees and saturation and value in whole percent, so even with no
		// slider moved the reported colour can differ slightly from the initial one, which the
		// library's picker keeps exact.
		return Color.HSVToColor(alpha.getProgress(), new float[] { hue.getProgress(),
				saturation.getProgress() / 100f, value.getProgress() / 100f });
	}

	private void updateColor() {
		newPanel.setBackgroundColor(getColor());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		updateColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		if (v == newPanel && listener != null) {
			listener.onColorChanged(getColor());
		}
		dismiss();
	}
}
