/*
 * Helpers shared by the silent-camera tests: start launches the activity through AppLauncher, and
 * idle moves the main looper forward by the given milliseconds.
 */
package com.garretra.camera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garretra.AppLauncher;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the silent camera as the launcher does (the tests apply the camera and JPEG stand-ins). */
class SilentCameraTesting {

	static AASilentCameraActivity start() {
		return AppLauncher.start(AASilentCameraActivity.class);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until done holds (work of other threads ends on it), 10 s at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps 100 ms of real time so worker threads can post back, then idles 100
		// ms. After 100 rounds it returns quietly, even if done never holds.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			idle(100);
		}
	}
}
