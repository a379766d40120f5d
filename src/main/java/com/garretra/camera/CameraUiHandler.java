/*
 * Turns message codes sent by TimestampCameraActivity code into UI changes on the handler's
 * thread: the red dot, the wait and processing bars, the message text, the error alert, the city
 * name and the thumbnail. No branch reads data from the message. Each branch reads static fields
 * or fields of the current instance, so the sender must set errorMessage, cityName or
 * lastOrientation before sending. Messages that arrive with no instance, or while it is paused,
 * are dropped.
 */
package com.garretra.camera;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DialogHelper;
import com.garretra.res.StringResources;

class CameraUiHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// A dropped message is not replayed later; the view state it would have set stays as it
		// was.
		if (TimestampCameraActivity.instance == null || TimestampCameraActivity.instance.paused)
			return;

		if (msg.what == TimestampCameraActivity.msgShowRedDot) {
			TimestampCameraActivity.instance.redDotImage.setVisibility(View.VISIBLE);
		} else if (msg.what == TimestampCameraActivity.msgHideRedDot) {
			TimestampCameraActivity.instance.redDotImage.setVisibility(View.INVISIBLE);
		} else if (msg.what == TimestampCameraActivity.msgShowWait) {
			TimestampCameraActivity.waitProgressBar.setVisibility(View.VISIBLE);
		} else if (msg.what == TimestampCameraActivity.msgHideWait) {
			TimestampCameraActivity.waitProgressBar.setVisibility(View.INVISIBLE);
			// Hiding the wait bar also hides the message text, which the processing and
			// press-again messages make visible.
			TimestampCameraActivity.instance.messageText.setVisibility(View.INVISIBLE);
		} else if (msg.what == TimestampCameraActivity.msgShowError) {
			DialogHelper helper = new DialogHelper(TimestampCameraActivity.instance);
			// The alert shows whatever errorMessage holds when the message is handled, not when it
			// was sent.
			helper.showAlert(null, TimestampCameraActivity.errorMessage, LocalizedStrings.getString(android.R.string.ok));
		} else if (msg.what == TimestampCameraActivity.msgShowProcessing) {
			TimestampCameraActivity.instance.messageText.setVisibility(View.VISIBLE);
			TimestampCameraActivity.instance.messageText.setText(LocalizedStrings.getString(StringResources.processing));
		} else if (msg.what == TimestampCameraActivity.msgShowPressAgain) {
			TimestampCameraActivity.instance.messageText.setVisibility(View.VISIBLE);
			// lastOrientation goes on the first line, with the press-again prompt below it.
			TimestampCameraActivity.instance.messageText.setText(TimestampCameraActivity.instance.lastOrientation
					+ "\n" + LocalizedStrings.getString(StringResources.press_button_again));
		} else if (msg.what == TimestampCameraActivity.msgShowCityName) {
			// With a null cityName the color stays as it was, and setText(null) below clears the
			// text.
			if (TimestampCameraActivity.instance.cityName != null) {
				if (TimestampCameraActivity.instance.cityName.equals(LocalizedStrings
						.getString(StringResources.city_name_unavailable))) {
					// Highlight color when no city name could be found
					TimestampCameraActivity.instance.locationText.setTextColor(-735187);
				} else {
					TimestampCameraActivity.instance.locationText.setTextColor(Color.WHITE);
				}
			}
			TimestampCameraActivity.instance.locationText.setText(TimestampCameraActivity.instance.cityName);
		} else if (msg.what == TimestampCameraActivity.msgShowProcessingBar) {
			TimestampCameraActivity.processingProgressBar.setVisibility(View.VISIBLE);
		} else if (msg.what == TimestampCameraActivity.msgHideProcessingBar) {
			TimestampCameraActivity.processingProgressBar.setVisibility(View.INVISIBLE);
		} else if (msg.what == TimestampCameraActivity.msgRefreshThumbnail) {
			TimestampCameraActivity.instance.refreshThumbnail();
		}
	}

};
