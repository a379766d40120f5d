/*
 * Test helpers for the timestamp camera. They advance the paused main looper alongside real time
 * so that background work and its posted callbacks both make progress. They also empty the shared
 * photo folder between tests.
 */
package com.garretra.camera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garretra.camera.settings.TimestampSettings;

import java.io.File;
import java.time.Duration;

/** Shared by the timestamp camera's tests. */
class TimestampTesting {
	/** Runs the main looper for ms while other threads (timers, photo processing) work. */
	static void waitFor(long ms) throws InterruptedException {
		// Steps are 100 ms, so a ms that is not a multiple of 100 rounds up: 250 runs three steps,
		// 300 ms in all.
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
	}

	/** The photo folder outlives a test (its path is read once), so the photos taken go. */
	static void deletePhotos() {
		File[] photos = new File(TimestampSettings.getDirectory()).listFiles();
		for (int i = 0; photos != null && i < photos.length; i++) {
			photos[i].delete();
		}
	}
}
