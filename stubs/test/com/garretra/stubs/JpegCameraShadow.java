/*
 * Frames and focus results come on the main looper, and pictures arrive inside the takePicture
 * call itself, whereas a device's camera answers later on the looper of the thread that opened it.
 */
package com.garretra.stubs;

import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Test-only stand-in for the device's camera (stubs/test): Robolectric's ShadowCamera, except that
 * takePicture hands over a real JPEG (a drawn landscape at the current picture size, with the EXIF
 * orientation of the rotation set in the parameters, as a camera writes it), autoFocus
 * reports success once the main looper runs, and the parameters list the flash, focus, white
 * balance, scene and colour effect modes, zoom and picture sizes of a phone camera. As on a phone
 * there are a back camera (mounted at 90 degrees) and a front one (270), and while the preview runs
 * the preview callback gets the landscape as NV21 frames of the preview size, 30 a second on the
 * main looper (one-shot: one frame; with buffer: one per buffer the code added).
 */
@Implements(Camera.class)
public class JpegCameraShadow extends ShadowCamera {
	private static final String[] DEVICE_PARAMS = {
			"flash-mode", "off", "flash-mode-values", "off,on,auto,torch",
			"focus-mode", "auto", "focus-mode-values", "auto,continuous-picture,macro",
			"whitebalance", "auto", "whitebalance-values", "auto,incandescent,fluorescent,daylight,cloudy-daylight",
			"scene-mode", "auto", "scene-mode-values", "auto,portrait,landscape,night,sunset",
			"effect", "none", "effect-values", "none,mono,negative,sepia",
			"picture-size-values", "1280x960,800x600,640x480,2048x1152",
			"max-num-focus-areas", "1", "max-num-metering-areas", "1",
			"zoom-supported", "true", "zoom", "0", "max-zoom", "10"};

	@RealObject
	private Camera realCamera;
	private Camera.PreviewCallback callback;
	private boolean oneShot, withBuffer, framePosted;
	private final Queue<byte[]> buffers = new ConcurrentLinkedQueue<>();
	private byte[] frame;
	private String frameSize;

	@Implementation
	protected static int getNumberOfCameras() {
		return 2;
	}

	@Implementation
	protected static void getCameraInfo(int id, Camera.CameraInfo info) {
		// Camera ids are tied to facing, 0 back and 1 front, which a device's camera need not
		// follow.
		info.facing = id;
		info.orientation = id == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
	}

	@Implementation
	protected void setPreviewCallback(Camera.PreviewCallback cb) {
		setCallback(cb, false, false);
	}

	@Implementation
	protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
		setCallback(cb, true, false);
	}

	@Implementation
	protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
		setCallback(cb, false, true);
	}

	private void setCallback(Camera.PreviewCallback cb, boolean once, boolean buffered) {
		super.setPreviewCallback(cb);
		callback = cb;
		oneShot = once;
		withBuffer = buffered;
		postFrame();
	}

	@Implementation
	protected void addCallbackBuffer(byte[] buffer) {
		super.addCallbackBuffer(buffer);
		buffers.add(buffer);
		postFrame();
	}

	@Implementation
	protected void startPreview() {
		super.startPreview();
		postFrame();
	}

	/** The next frame comes a thirtieth of a second on, if a callback waits for it then. */
	private void postFrame() {
		if (!framePosted) {
			framePosted = true;
			new Handler(Looper.getMainLooper()).postDelayed(this::handFrame, 33);
		}
	}

	private void handFrame() {
		framePosted = false;
		Camera.PreviewCallback cb = callback;
		if (cb == null || !isPreviewing() || isReleased() || withBuffer && buffers.isEmpty()) {
			return;
		}
		Camera.Size size = getParameters().getPreviewSize();
		int w = size.width, h = size.height;
		if (!(w + "x" + h).equals(frameSize)) {
			frame = nv21(scene(w, h), w, h);
			frameSize = w + "x" + h;
		}
		byte[] data = withBuffer ? buffers.poll() : new byte[frame.length];
		System.arraycopy(frame, 0, data, 0, Math.min(frame.length, data.length));
		if (oneShot) {
			callback = null;
		}
		cb.onPreviewFrame(data, realCamera);
		if (callback != null) {
			postFrame();
		}
	}

	/** The image as NV21: a Y plane, then V and U for each 2x2 block. */
	private static byte[] nv21(BufferedImage image, int w, int h) {
		byte[] out = new byte[w * h * 3 / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int rgb = image.getRGB(x, y), r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
				out[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				if (x % 2 == 0 && y % 2 == 0) {
					int uv = w * h + y / 2 * w + x;
					out[uv] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
					out[uv + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
				}
			}
		}
		return out;
	}

	@Implementation
	protected Camera.Parameters getParameters() {
		Camera.Parameters params = super.getParameters();
		if (params.get("effect-values") == null) {
			for (int i = 0; i < DEVICE_PARAMS.length; i += 2) {
				params.set(DEVICE_PARAMS[i], DEVICE_PARAMS[i + 1]);
			}
		}
		return params;
	}

	@Implementation
	protected void autoFocus(Camera.AutoFocusCallback callback) {
		super.autoFocus(callback);
		// Focus always reports success here; a device's camera can report failure.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (hasRequestedAutoFocus()) {
				invokeAutoFocusCallback(true, realCamera);
			}
		});
	}

	/**
	 * The preview keeps running and frames keep coming after this call, while a device's camera
	 * stops its preview until startPreview is called again; ImageIO's default JPEG quality is used
	 * whatever jpeg-quality the parameters set.
	 */
	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		if (shutter != null) {
			shutter.onShutter();
		}
		if (raw != null) {
			raw.onPictureTaken(null, realCamera);
		}
		if (jpeg != null) {
			Camera.Size size = getParameters().getPictureSize();
			String rotation = String.valueOf(getParameters().get("rotation"));
			int orientation = rotation.equals("90") ? ExifInterface.ORIENTATION_ROTATE_90
					: rotation.equals("180") ? ExifInterface.ORIENTATION_ROTATE_180
					: rotation.equals("270") ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
			jpeg.onPictureTaken(withOrientation(picture(size.width, size.height), orientation), realCamera);
		}
	}

	/** Adds an EXIF segment with the orientation tag after the JPEG's start marker. */
	static byte[] withOrientation(byte[] jpeg, int orientation) {
		byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
				0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0};
		byte[] out = new byte[jpeg.length + exif.length];
		System.arraycopy(jpeg, 0, out, 0, 2);
		System.arraycopy(exif, 0, out, 2, exif.length);
		System.arraycopy(jpeg, 2, out, 2 + exif.length, jpeg.length - 2);
		return out;
	}

	/** A landscape: sky, sun, field and a house, as a JPEG of the given size. */
	public static byte[] picture(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(scene(width, height), "jpg", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static BufferedImage scene(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setPaint(new GradientPaint(0, 0, new Color(60, 120, 200), 0, height * 0.6f, new Color(190, 220, 245)));
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(250, 215, 80));
		g.fillOval(width * 3 / 4, height / 10, width / 9, width / 9);
		g.setColor(new Color(70, 140, 60));
		g.fillRect(0, height * 3 / 5, width, height * 2 / 5);
		g.setColor(new Color(200, 190, 170));
		g.fillRect(width / 5, height * 2 / 5, width / 4, height / 4);
		g.setColor(new Color(150, 50, 40));
		g.fillPolygon(new int[] {width / 5 - width / 40, width * 9 / 40 + width / 5, width / 5 + width / 8},
				new int[] {height * 2 / 5, height * 2 / 5, height / 4}, 3);
		g.dispose();
		return image;
	}
}
