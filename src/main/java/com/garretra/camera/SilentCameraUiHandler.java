/*
 * Turns message codes from AASilentCameraActivity into UI changes on the handler's thread: the
 * recording dot, the wait and processing bars, the message view, the error and burst alerts, the
 * location text and the thumbnail button. No branch reads data from the message. Each branch reads
 * static fields or fields of the current instance, so the sender must set lastErrorMessage,
 * burstFrameCount, locationName or thumbnailBitmap before sending. Messages are dropped when there
 * is no instance or it is paused.
 */
package com.garretra.camera;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DialogHelper;
import com.garretra.res.StringResources;

class SilentCameraUiHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		if (AASilentCameraActivity.instance == null || AASilentCameraActivity.instance.isPaused) {
			return;
		}

		if (msg.what == AASilentCameraActivity.MSG_SHOW_RECORDING_DOT) {
			AASilentCameraActivity.instance.recordingDot.setVisibility(View.VISIBLE);
		} else if (msg.what == AASilentCameraActivity.MSG_HIDE_RECORDING_DOT) {
			AASilentCameraActivity.instance.recordingDot.setVisibility(View.INVISIBLE);
		} else if (msg.what == AASilentCameraActivity.MSG_SHOW_WAIT_PROGRESS) {
			AASilentCameraActivity.waitProgressBar.setVisibility(View.VISIBLE);
		} else if (msg.what == AASilentCameraActivity.MSG_HIDE_WAIT_PROGRESS) {
			AASilentCameraActivity.waitProgressBar.setVisibility(View.INVISIBLE);
			// Hiding the wait bar also hides the message view, which the processing and burst
			// messages make visible.
			AASilentCameraActivity.instance.messageView.setVisibility(View.INVISIBLE);
		} else if (msg.what == AASilentCameraActivity.MSG_SAVE_ERROR) {
			DialogHelper helper = new DialogHelper(AASilentCameraActivity.instance);
			helper.showAlert(null, AASilentCameraActivity.lastErrorMessage, LocalizedStrings.getString(android.R.string.ok));
		} else if (msg.what == AASilentCameraActivity.MSG_PROCESSING) {
			AASilentCameraActivity.instance.messageView.setVisibility(View.VISIBLE);
			AASilentCameraActivity.instance.messageView.setText(LocalizedStrings.getString(StringResources.processing));
		} else if (msg.what == AASilentCameraActivity.MSG_BURST_SHOT) {
			AASilentCameraActivity.instance.messageView.setVisibility(View.VISIBLE);
			// The burst frame count goes on the first line, with the press-again prompt beneath
			// it.
			AASilentCameraActivity.instance.messageView
					.setText(AASilentCameraActivity.instance.burstFrameCount + "\n"
							+ LocalizedStrings.getString(StringResources.press_button_again));
		} else if (msg.what == AASilentCameraActivity.MSG_CAPTURE) {
			// MSG_CAPTURE also takes its text from lastErrorMessage. Its OK button goes to
			// BurstSelectClickListener, which opens the burst selection or re-enables the buttons.
			DialogHelper helper = new DialogHelper(AASilentCameraActivity.instance);
			helper.showAlert(null, AASilentCameraActivity.lastErrorMessage, LocalizedStrings.getString(android.R.string.ok),
					new BurstSelectClickListener(this));
		} else if (msg.what == AASilentCameraActivity.MSG_UPDATE_LOCATION) {
			// With a null locationName the color stays as it was, and setText(null) below clears
			// the text.
			if (AASilentCameraActivity.instance.locationName != null) {
				if (AASilentCameraActivity.instance.locationName.equals(LocalizedStrings
						.getString(StringResources.city_name_unavailable))) {
					// Highlight color when no city name could be found
					AASilentCameraActivity.instance.locationView.setTextColor(-735187);
				} else {
					AASilentCameraActivity.instance.locationView.setTextColor(Color.WHITE);
				}
			}
			AASilentCameraActivity.instance.locationView
					.setText(AASilentCameraActivity.instance.locationName);
		} else if (msg.what == AASilentCameraActivity.MSG_SHOW_PROCESSING_PROGRESS) {
			AASilentCameraActivity.processingProgressBar.setVisibility(View.VISIBLE);
		} else if (msg.what == AASilentCameraActivity.MSG_HIDE_PROCESSING_PROGRESS) {
			AASilentCameraActivity.processingProgressBar.setVisibility(View.INVISIBLE);
		} else if (msg.what == AASilentCameraActivity.MSG_SHOW_THUMBNAIL) {
			// A null bitmap leaves the button untouched; otherwise the background is removed so
			// that only the bitmap shows.
			if (AASilentCameraActivity.instance.thumbnailBitmap != null) {
				AASilentCameraActivity.instance.thumbnailButton.setBackgroundResource(0);
				AASilentCameraActivity.instance.thumbnailButton
						.setImageBitmap(AASilentCameraActivity.instance.thumbnailBitmap);
				AASilentCameraActivity.instance.thumbnailButton.setVisibility(View.VISIBLE);
			}
		}
	}
};
