/*
 * Turns the checked size radio button into a sample size of 1, 2, 4, 8 or 16 and saves it to the
 * SAMPLE_SIZE_CONFIG preference, as a string, so the dialog can restore it next time.
 */
package com.garretra.silentcamera;

import android.widget.RadioGroup;

import com.garretra.middletier.utils.PreferenceUtils;
import com.garretra.res.ViewIds;

class ResolutionChangeListener implements RadioGroup.OnCheckedChangeListener {
	final BurstShotsSelectActivity activity;

	ResolutionChangeListener(BurstShotsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch stores the same divisor the dialog labels used, so Half means width / 2 and
		// Sixteenth means width / 16.
		if (checkedId == ViewIds.radioResolutionOriginal) {
			activity.sampleSize = 1;
			PreferenceUtils.putString(activity, "SAMPLE_SIZE_CONFIG", activity.sampleSize + "");
		} else if (checkedId == ViewIds.radioResolutionHalf) {
			activity.sampleSize = 2;
			PreferenceUtils.putString(activity, "SAMPLE_SIZE_CONFIG", activity.sampleSize + "");
		} else if (checkedId == ViewIds.radioResolutionFourth) {
			activity.sampleSize = 4;
			PreferenceUtils.putString(activity, "SAMPLE_SIZE_CONFIG", activity.sampleSize + "");
		} else if (checkedId == ViewIds.radioResolutionEighth) {
			activity.sampleSize = 8;
			PreferenceUtils.putString(activity, "SAMPLE_SIZE_CONFIG", activity.sampleSize + "");
		} else if (checkedId == ViewIds.radioResolutionSixteenth) {
			activity.sampleSize = 16;
			// An id outside these five changes neither the field nor the preference.
			PreferenceUtils.putString(activity, "SAMPLE_SIZE_CONFIG", activity.sampleSize + "");
		}
	}
}
