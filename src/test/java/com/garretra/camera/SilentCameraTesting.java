package com.garretra.camera;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

/** Starts the silent camera under Robolectric with a back and a front ShadowCamera. */
class SilentCameraTesting {

	/** The parameters the camera of id will open with (ShadowCamera keeps them per id). */
	static Camera.Parameters parameters(int id) {
		Camera camera = Camera.open(id);
		Camera.Parameters params = camera.getParameters();
		camera.release();
		return params;
	}

	static AASilentCameraActivity start() {
		for (int id = 0; id < 2; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = id;
			info.orientation = 90;
			ShadowCamera.addCameraInfo(id, info);
		}
		AASilentCameraActivity activity = Robolectric.buildActivity(AASilentCameraActivity.class).setup().get();
		// the preview surface appears: the preview starts
		shadowOf(activity.previewView).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);
		idle(0);
		return activity;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until done holds (work of other threads ends on it), 10 s at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			idle(100);
		}
	}

	/** An NV21 preview frame of the current preview size. */
	static byte[] frame(AASilentCameraActivity activity) {
		Camera.Size size = activity.camera.getParameters().getPreviewSize();
		return new byte[size.width * size.height * 3 / 2];
	}
}
