/*
 * Runs a camera screen that takes photos by saving preview frames rather than calling the camera's
 * capture, either one at a time or as throttled bursts. onCreate wires the views and button
 * listeners and loads SilentSettings. onResume opens the camera through initCameraParameters and
 * starts the preview, and onPause saves the parameters and releases the camera, so it is held only
 * between those two calls. A single shot runs handleShutterClick, then autofocus, then one frame
 * into onPreviewFrame and savePhoto; a burst runs startBurst, queues frames into frameBuffers from
 * onPreviewFrame, and starts a PhotoSaveTask. The static fields (instance, uiHandler, busy flags,
 * rotation, last error) are shared with the package's listeners and handler, and refreshThumbnail
 * ends every capture by clearing the busy flags.
 */
package com.garretra.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.camera.settings.SilentSettings;
import com.garretra.camera.stamp.MotionDetector;
import com.garretra.camera.stamp.MotionListener;
import com.garretra.camera.ui.DrawView;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DialogHelper;
import com.garretra.middletier.ui.MessageDialogHelper;
import com.garretra.middletier.ui.RotateImageButton2;
import com.garretra.middletier.ui.EulaDialog;
import com.garretra.middletier.ui.WhatsNewDialog;
import com.garretra.middletier.utils.CrashReportHandler;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.FileUtils;
import com.garretra.middletier.utils.PreferenceUtils;
import com.garretra.res.DrawableResources;
import com.garretra.res.LayoutResources;
import com.garretra.res.RawResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The silent camera: takes photos from preview frames, so no shutter sound plays, singly, after a
 * self-timer or in bursts. The listeners of this package do the work of its buttons.
 */
public class AASilentCameraActivity extends Activity implements Camera.PreviewCallback, MotionListener {

	/**
	 * Set again in both onCreate and onResume, so static code always reaches the activity that was
	 * created or resumed most recently.
	 */
	static AASilentCameraActivity instance;
	static Handler uiHandler = new SilentCameraUiHandler();

	/**
	 * While true every button ignores its clicks. enablePreviewButtons(false) sets it and
	 * enablePreviewButtons(true) clears it.
	 */
	static boolean buttonsBusy = false;
	/** True from a single shot until its photo is saved; the shutter ignores clicks meanwhile. */
	static boolean shutterBusy = false;
	/**
	 * savePhoto and the burst review result both set this back to true after a capture.
	 */
	static boolean isSuperSilentCaptureMode = true;

	/** Touch focus has no camera mode of its own: it runs on FOCUS_MODE_AUTO. */
	static String touchFocusMode = "touch";
	/**
	 * The focus button shows its continuous image only for this mode, and it is one of the three
	 * modes counted when deciding whether that button appears.
	 */
	static String continuousFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;

	/**
	 * Degrees applied to a saved photo, either by turning its pixels or through its EXIF
	 * orientation tag; see savePhoto.
	 */
	static int imageRotation = 0;
	static int lastOrientation = 0;
	/**
	 * startBurst copies imageRotation here, so every frame of one burst keeps the rotation it
	 * started with even if the device turns during the burst.
	 */
	static int savedRotation = 0;
	/**
	 * savePhoto stores the exception text here just before sending MSG_SAVE_ERROR, so the handler
	 * can read it.
	 */
	static String lastErrorMessage;
	/**
	 * Names photos to the second; savePhoto appends _2, _3 and so on when two photos fall in the
	 * same second.
	 */
	static SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
	static MediaPlayer beepPlayer;
	static MediaPlayer focusBeepPlayer;

	/**
	 * Request codes that onActivityResult uses to tell the burst review screen from the settings
	 * screen.
	 */
	static final int REQUEST_BURST_SELECT = 1;
	static final int REQUEST_SETTINGS = 2;

	/**
	 * Codes of the messages sent to uiHandler; the aliases below reuse these values under the
	 * senders' names.
	 */
	static final int MSG_SHOW_RECORDING_DOT = 1;
	static final int MSG_HIDE_RECORDING_DOT = 2;
	static final int MSG_SHOW_WAIT_PROGRESS = 3;
	static final int MSG_HIDE_WAIT_PROGRESS = 4;
	static final int MSG_SAVE_ERROR = 5;
	static final int MSG_PROCESSING = 6;
	static final int MSG_BURST_SHOT = 7;
	static final int MSG_CAPTURE = 8;
	static final int MSG_UPDATE_LOCATION = 9;
	static final int MSG_SHOW_PROCESSING_PROGRESS = 10;
	static final int MSG_HIDE_PROCESSING_PROGRESS = 11;
	static final int MSG_SHOW_THUMBNAIL = 12;
	// The senders' names for messages the handler knows: the red dot blinks during the self-timer,
	// the wait progress shows while a burst is saved, and a stopped burst reads "Processing".
	static final int MSG_TIMER_EVEN_TICK = MSG_HIDE_RECORDING_DOT;
	static final int MSG_TIMER_ODD_TICK = MSG_SHOW_RECORDING_DOT;
	static final int MSG_BURST_SAVE_START = MSG_SHOW_WAIT_PROGRESS;
	static final int MSG_BURST_SAVE_END = MSG_HIDE_WAIT_PROGRESS;
	static final int MSG_BURST_STOPPED = MSG_PROCESSING;

	static View waitProgressBar;
	static View processingProgressBar;

	Camera camera;
	/**
	 * Picks which saved-parameter key is used, BACK_CAMERA_PARAMS or FRONT_CAMERA_PARAMS, in
	 * initCameraParameters and saveCameraParameters.
	 */
	int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
	/**
	 * Guards startPreviewIfReady so startPreview is never called twice on a running preview;
	 * onPause clears it after stopping the camera.
	 */
	boolean isPreviewing = false;
	boolean surfaceReady = false;
	/**
	 * Read back from the camera parameters before each use (in startBurst, savePhoto and
	 * applyParameters), because the resolution menu can change it.
	 */
	Camera.Size previewSize;
	List<Camera.Size> previewSizes;
	/**
	 * While screenWidth is still -1, updatePreviewLayout adds no padding.
	 */
	int screenWidth = -1, screenHeight = -1;
	/**
	 * The preview area left after the padding; focusOnArea scales touch coordinates against these
	 * values.
	 */
	int viewWidth, viewHeight;
	int displayRotation;

	String focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
	List<Camera.Area> focusAreas, meteringAreas;
	/**
	 * True when the camera returned a focus or metering area list, in which case the list is held
	 * in focusAreas or meteringAreas.
	 */
	boolean focusAreasRetrieved, meteringAreasRetrieved;
	boolean focusAreasSupported, zoomSupported, exposureSupported;
	/** minExposure is the lowest compensation (the seek bar's offset), maxExposure the highest. */
	int minExposure, maxExposure;
	/**
	 * How long the exposure dialog may stay untouched before DismissTimer closes it.
	 */
	int exposureDelayMs = 3000;
	CountDownTimer exposureCountdown;
	AlertDialog exposureDialog;
	SeekBar exposureSeekBar;
	boolean continuousVideoEnabled = false;
	/** True while burst mode is armed: the shutter then starts a burst. */
	boolean burstMode = false;
	/**
	 * Exists only while the focus mode is touch; initCameraParameters creates it and onPause stops
	 * and drops it.
	 */
	MotionDetector touchFocusHelper;
	/** The acceleration change that counts as a move for touch focus. */
	double motionThreshold = 1.0;
	/** Seconds touch focus ignores motion after a tap. */
	int sensorDelay = 3;
	int fingersDown = 0;
	float lastPinchDistance, pinchDistance, pinchRatio;

	/** Degrees within which the device must point at an angle before the buttons turn to it. */
	int rotationTolerance = 30;
	/** The angle the buttons face now: 0, 90, 180 or 270. */
	int buttonRotation = 0;
	/** Duration of the buttons' turn, in ms. */
	int rotationDuration = 300;
	SilentOrientationListener orientationListener;

	int timerSeconds = 0;
	/**
	 * Cancelled and set to null in onPause.
	 */
	Timer burstTimer;
	/**
	 * Shots per second, which throttles onPreviewFrame, and the number of shots after which a
	 * burst stops on its own.
	 */
	int burstMaxFreq, burstMaxShots;
	boolean burstAutoSave;
	ArrayList<String> burstFrames = new ArrayList<String>();
	/**
	 * Volatile because it is incremented on the thread that delivers preview frames and read
	 * elsewhere.
	 */
	volatile int burstFrameCount;
	/**
	 * Holds the captured burst frames in order; it is concurrent because it is filled from the
	 * preview callback and drained through pollFrameBuffer.
	 */
	ConcurrentLinkedQueue<byte[]> frameBuffers = new ConcurrentLinkedQueue<byte[]>();
	volatile boolean isBurstRunning = false;
	/**
	 * Reset to 0 at the start of a burst, so the first frame always passes the rate check.
	 */
	long lastFrameTime;
	CameraHandlerThread burstProcessor;
	boolean burstGalleryAvailable = false;
	boolean isCapturing = false;
	/** The trial gate of the shutter: while true, the shutter shows the trial-limit message. */
	boolean isTakingPicture = false;

	String saveDirectory;
	String lastPhotoPath, lastPhotoName;
	Bitmap thumbnailBitmap;
	String locationName;
	boolean isPaused = false;
	boolean backPressedOnce = false;
	boolean cameraFailed = false;

	DrawView previewView;
	SurfaceHolder surfaceHolder;
	RotateImageButton2 focusButton, shutterButton, flashButton, switchCameraButton, muteButton,
			thumbnailButton, settingsButton, timerButton, colorEffectButton, sceneModeButton,
			whiteBalanceButton, gridButton, aboutButton, refreshLocationButton, galleryButton,
			pictureSizeButton, exposureButton, burstGalleryButton, burstShotsButton;
	View recordingDot;
	TextView messageView;
	TextView locationView;
	View widthAdjustLayout;
	ListView menuListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or Android throws; the full-screen
		// and keep-screen-on flags are set before the layout too.
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(LayoutResources.activity_bestsilentcamera_h);

		// Settings are loaded before any view is set up, because the mute button's image and the
		// burst limits below depend on them.
		SilentSettings.loadSettings(getApplicationContext());
		saveDirectory = SilentSettings.getDirectory();
		// The burst limits are cached in fields; showBurstSettingsDialog starts from these values.
		burstMaxFreq = SilentSettings.getBurstMaxFrames();
		burstMaxShots = SilentSettings.getBurstMaxShots();
		burstAutoSave = SilentSettings.isBurstAutoSave();

		previewView = (DrawView) findViewById(ViewIds.preview);
		previewView.setOnTouchListener(new PreviewTouchListener(this));
		surfaceHolder = previewView.getHolder();
		surfaceHolder.addCallback(new PreviewSurfaceCallback(this));
		widthAdjustLayout = findViewById(ViewIds.linearLayoutWidthAdjustment);
		recordingDot = findViewById(ViewIds.imageViewRedDot);
		messageView = (TextView) findViewById(ViewIds.textViewMessage);
		locationView = (TextView) findViewById(ViewIds.textViewLocation);
		waitProgressBar = findViewById(ViewIds.progressBarWait);
		processingProgressBar = findViewById(ViewIds.progressBarProcessingWait);

		shutterButton = button(ViewIds.imageButtonShutter, new SilentShutterClickListener(this));
		switchCameraButton = button(ViewIds.imageButtonReverse, new SilentCameraSwitchClickListener(this));
		flashButton = button(ViewIds.imageButtonFlash, new FlashModeClickListener(this));
		focusButton = button(ViewIds.imageButtonFocus, new FocusModeClickListener(this));
		burstShotsButton = button(ViewIds.imageButtonBurstShots, new BurstModeClickListener(this));
		burstGalleryButton = button(ViewIds.imageButtonBurstGallery, new BurstGalleryClickListener(this));
		timerButton = button(ViewIds.imageButtonTimer, new SilentTimerCycleClickListener(this));
		muteButton = button(ViewIds.imageButtonMute, new MuteClickListener(this));
		gridButton = button(ViewIds.imageButtonGrid, new GridToggleClickListener(this));
		settingsButton = button(ViewIds.imageButtonSettings, new SettingsIntentClickListener(this));
		aboutButton = button(ViewIds.imageButtonAbout, new AboutUsClickListener(this));
		galleryButton = button(ViewIds.imageButtonGallery, new GalleryClickListener(this));
		thumbnailButton = button(ViewIds.imageButtonThumbnail, new ViewImagesClickListener(this));
		whiteBalanceButton = button(ViewIds.imageButtonWhiteBalance, new WhiteBalanceMenuClickListener(this));
		sceneModeButton = button(ViewIds.imageButtonSceneMode, new SceneModeMenuClickListener(this));
		colorEffectButton = button(ViewIds.imageButtonColorEffect, new ColorEffectMenuClickListener(this));
		pictureSizeButton = button(ViewIds.imageButtonPictureSize, new ResolutionMenuClickListener(this));
		exposureButton = button(ViewIds.imageButtonExposure, new ExposureClickListener(this));
		// the silent camera has no location of its own
		refreshLocationButton = button(ViewIds.imageButtonRefreshLocation, null);
		muteButton.setImageResource(SilentSettings.isMute() ? DrawableResources.silent_selector2
				: DrawableResources.sound_selector2);

		beepPlayer = MediaPlayer.create(this, RawResources.beep);
		focusBeepPlayer = MediaPlayer.create(this, RawResources.camera_focus_beep);
		orientationListener = new SilentOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
		displayRotation = getWindowManager().getDefaultDisplay().getRotation();

		// A crash report from an earlier run is offered for sending; the Yes listener gets the
		// file and the No listener deletes it.
		new EulaDialog(this).show();

		// a crash report left by the last run is offered to the author, or deleted
		File report = CrashReportHandler.getReportFile(getPackageName());
		if (report.exists()) {
			new MessageDialogHelper(this).showDialogWithButtons(
					LocalizedStrings.getString(StringResources.report_error_to_author),
					LocalizedStrings.getString(StringResources.error_report),
					LocalizedStrings.getString(StringResources.yes),
					LocalizedStrings.getString(StringResources.no),
					new ErrorReportClickListener(this, report), new DeleteFileClickListener(this, report));
		}
		WhatsNewDialog whatsNew = new WhatsNewDialog(this);
		whatsNew.showWhatsNew(LocalizedStrings.getString(StringResources.updates),
				LocalizedStrings.getString(android.R.string.ok), RawResources.updates,
				new DialogDismissClickListener(this, whatsNew));
	}

	private RotateImageButton2 button(int id, View.OnClickListener listener) {
		// Every id passed here must name a RotateImageButton2 in the layout, or the cast fails.
		RotateImageButton2 button = (RotateImageButton2) findViewById(id);
		button.setOnClickListener(listener);
		return button;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any camera released in onPause is reopened here, because onPause sets camera to null.
		instance = this;
		isPaused = false;
		if (camera == null) {
			initCameraParameters();
		}
		// The preview can start only once the surface exists; while surfaceReady is false, nothing
		// is attached here.
		if (camera != null && surfaceReady) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
			} catch (IOException e) {
				// A failure to attach the surface is only shown as a toast; startPreviewIfReady is
				// still attempted.
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			startPreviewIfReady();
		}
		orientationListener.enable();
		// Also clears the busy flags through setButtonsEnabled(true), so buttons left busy before
		// the pause work again.
		refreshThumbnail();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		orientationListener.disable();
		// The burst stops first, so that frames arriving late are neither queued nor saved.
		if (burstTimer != null) {
			burstTimer.cancel();
			burstTimer = null;
		}
		isBurstRunning = false;
		if (touchFocusHelper != null) {
			touchFocusHelper.stop();
			touchFocusHelper.setListener(null);
			touchFocusHelper = null;
		}
		if (camera != null) {
			// The parameters are saved before release, because they cannot be read once the camera
			// is released.
			saveCameraParameters(camera.getParameters());
			// The callback is removed before stopPreview, so no frame reaches onPreviewFrame while
			// the camera is being released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		isPreviewing = false;
		quitBurstProcessor();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SETTINGS) {
			// back from the settings: read them again
			SilentSettings.loadSettings(getApplicationContext());
			saveDirectory = SilentSettings.getDirectory();
			muteButton.setImageResource(SilentSettings.isMute() ? DrawableResources.silent_selector2
					: DrawableResources.sound_selector2);
		} else if (requestCode == REQUEST_BURST_SELECT) {
			// the burst's frames were kept or dropped by the review screen
			lastPhotoPath = null;
			isSuperSilentCaptureMode = true;
			refreshThumbnail();
		}
	}

	@Override
	public void onBackPressed() {
		// A second press while the flag is still set leaves through the default back handling; the
		// first press only arms the flag and shows a toast.
		if (backPressedOnce) {
			super.onBackPressed();
			return;
		}
		backPressedOnce = true;
		Toast.makeText(this, LocalizedStrings.getString(StringResources.double_tap_exit),
				Toast.LENGTH_SHORT).show();
		uiHandler.postDelayed(new BackPressResetRunnable(this), 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A volume key follows the first setting that applies, checked in this order: shutter,
		// zoom, exposure. If none applies, the key gets its normal volume handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (SilentSettings.isVolumeKeyShutter()) {
				uiHandler.post(new PressShutterRunnable(this));
				return true;
			}
			if (SilentSettings.isVolumeKeyAdjustZoom() && zoomSupported && camera != null) {
				Camera.Parameters params = getCameraParameters();
				// Each press steps zoom by one and is clamped to the range 0..getMaxZoom(); for
				// example, volume down at zoom 0 gives -1, which is stored as 0.
				int zoom = params.getZoom() + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1);
				params.setZoom(Math.max(Math.min(zoom, params.getMaxZoom()), 0));
				setCameraParameters(params);
				return true;
			}
			if (SilentSettings.isVolumeKeyAdjustExposure() && exposureSupported) {
				exposureButton.performClick();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the camera of cameraId on the camera thread, restores its saved parameters, the timer
	 * and the focus mode, and sets the buttons to what the camera supports.
	 */
	void initCameraParameters() {
		// The handler thread is created on first use and kept until onPause calls
		// quitBurstProcessor.
		if (burstProcessor == null) {
			burstProcessor = new CameraHandlerThread();
		}
		burstProcessor.openCameraSync();
		// camera is checked after the open call: if it is still null, an alert is shown and setup
		// stops here, so nothing below ever runs without a camera.
		if (camera == null) {
			new DialogHelper(this).showAlert(null,
					LocalizedStrings.getString(StringResources.fail_connect_camera),
					LocalizedStrings.getString(android.R.string.ok), new ExitClickListener(this));
			return;
		}
		Camera.Parameters params = camera.getParameters();
		// The saved string is a flattened parameter set for this facing, so unflatten restores
		// every setting at once, preview size, flash, scene and so on, on top of the camera's
		// defaults.
		String saved = PreferenceUtils.getString(this, cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
				? "BACK_CAMERA_PARAMS" : "FRONT_CAMERA_PARAMS", null);
		if (saved != null) {
			params.unflatten(saved);
		}
		// The timer is stored as a string; 2, 5 and 10 have their own button images and any other
		// value shows as off.
		timerSeconds = Integer.parseInt(PreferenceUtils.getString(this, "TIMER", "0"));
		focusMode = PreferenceUtils.getString(this, "FOCUS_MODE", Camera.Parameters.FOCUS_MODE_AUTO);

		zoomSupported = params.isZoomSupported();
		minExposure = params.getMinExposureCompensation();
		maxExposure = params.getMaxExposureCompensation();
		// A camera without exposure compensation reports 0 for both the minimum and the maximum,
		// which counts as unsupported here.
		exposureSupported = minExposure != maxExposure;
		focusAreasSupported = params.getMaxNumFocusAreas() > 0;
		focusAreas = params.getFocusAreas();
		focusAreasRetrieved = focusAreas != null;
		meteringAreas = params.getMeteringAreas();
		meteringAreasRetrieved = meteringAreas != null;

		List<String> focusModes = params.getSupportedFocusModes();
		// Some cameras return no list; an empty list keeps the contains calls below from failing.
		if (focusModes == null) {
			focusModes = new ArrayList<String>();
		}
		// The stored mode "touch" is no camera mode, so the camera runs on auto focus and a
		// MotionDetector is added that reports onMoved and onStill. Without auto support this
		// falls through to the branches below, and since no camera lists "touch", focusMode
		// becomes auto.
		if (focusMode.equals(touchFocusMode) && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			touchFocusHelper = new MotionDetector(this, motionThreshold);
			touchFocusHelper.setListener(this);
		} else if (focusModes.contains(focusMode)) {
			params.setFocusMode(focusMode);
		} else {
			focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
		}
		// Burst mode overrides the chosen focus mode with continuous video where available, so
		// frames stay in focus without autofocus calls.
		if (burstMode && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		camera.setParameters(params);
		previewSize = params.getPreviewSize();

		focusButton.setImageResource(focusMode.equals(touchFocusMode) ? DrawableResources.focus_touch_selector
				: focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO) ? DrawableResources.focus_macro_selector
				: focusMode.equals(continuousFocusMode) ? DrawableResources.focus_continuous_selector
				: DrawableResources.focus_auto_selector);
		// The focus button appears only when at least two of macro, auto and continuous-picture
		// are supported and burst mode is off.
		int count = 0;
		for (String mode : new String[] { Camera.Parameters.FOCUS_MODE_MACRO,
				Camera.Parameters.FOCUS_MODE_AUTO, continuousFocusMode }) {
			if (focusModes.contains(mode))
				count++;
		}
		focusButton.setVisibility(count >= 2 && !burstMode ? View.VISIBLE : View.GONE);
		String flashMode = params.getFlashMode();
		// A null flash mode means the camera has no flash, so the flash button is hidden.
		flashButton.setVisibility(flashMode == null ? View.GONE : View.VISIBLE);
		flashButton.setImageResource(Camera.Parameters.FLASH_MODE_ON.equals(flashMode) ? DrawableResources.flash_selector
				: Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) ? DrawableResources.torch_flash_selector
				: DrawableResources.no_flash_selector);
		timerButton.setImageResource(timerSeconds == 2 ? DrawableResources.timer_2s_selector
				: timerSeconds == 5 ? DrawableResources.timer_5s_selector
				: timerSeconds == 10 ? DrawableResources.timer_10s_selector
				: DrawableResources.timer_off_selector);
		whiteBalanceButton.setVisibility(params.getSupportedWhiteBalance() == null ? View.GONE : View.VISIBLE);
		sceneModeButton.setVisibility(params.getSupportedSceneModes() == null ? View.GONE : View.VISIBLE);
		colorEffectButton.setVisibility(params.getSupportedColorEffects() == null ? View.GONE : View.VISIBLE);
		exposureButton.setVisibility(exposureSupported ? View.VISIBLE : View.GONE);
		switchCameraButton.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
	}

	Camera.Parameters getCameraParameters() {
		return camera.getParameters();
	}

	/**
	 * Unlike applyParameters, this does not store the settings; they persist only through
	 * applyParameters or in onPause.
	 */
	void setCameraParameters(Camera.Parameters params) {
		camera.setParameters(params);
	}

	/** Sets the parameters and keeps them as this camera's settings. */
	void applyParameters(Camera.Parameters params) {
		camera.setParameters(params);
		previewSize = params.getPreviewSize();
		saveCameraParameters(params);
	}

	private void saveCameraParameters(Camera.Parameters params) {
		PreferenceUtils.putString(this, cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
				? "BACK_CAMERA_PARAMS" : "FRONT_CAMERA_PARAMS", params.flatten());
	}

	/** The preview sizes the camera offers, largest first. */
	@SuppressWarnings("unchecked")
	void loadPreviewSizes() {
		// The list returned by the camera is sorted in place with PreviewSizeComparator.
		Camera.Parameters params = camera.getParameters();
		previewSizes = params.getSupportedPreviewSizes();
		if (previewSizes != null) {
			Collections.sort(previewSizes, new PreviewSizeComparator(this));
		}
		previewSize = params.getPreviewSize();
	}

	/** Pads the preview on the right so that it keeps the preview size's shape. */
	void updatePreviewLayout() {
		Camera.Size size = camera.getParameters().getPreviewSize();
		viewWidth = screenWidth;
		viewHeight = screenHeight;
		// Padding is added only when the preview is at least 5% narrower than the screen at full
		// height. For a 1920x1080 screen and a 1440x1080 preview: 1 - 1.333 * 1080 / 1920 = 0.25,
		// so the pad is 1920 - 1440 = 480 and viewWidth becomes 1440. A preview wider than the
		// screen gives a negative value and no padding.
		if (screenWidth > 0 && 1.0 - ((double) size.width / (double) size.height) * (double) screenHeight
				/ (double) screenWidth > 0.05) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) widthAdjustLayout.getLayoutParams();
			params.width = Math.max((int) (screenWidth - (double) size.width / (double) size.height
					* screenHeight), 0);
			widthAdjustLayout.setLayoutParams(params);
			widthAdjustLayout.setVisibility(View.VISIBLE);
			viewWidth = viewWidth - params.width;
		} else {
			widthAdjustLayout.setVisibility(View.GONE);
		}
	}

	void startPreviewIfReady() {
		if (surfaceReady && camera != null && !isPreviewing) {
			camera.startPreview();
			isPreviewing = true;
		}
	}

	void quitBurstProcessor() {
		// Set to null, so initCameraParameters creates a new thread on the next resume.
		if (burstProcessor != null) {
			burstProcessor.quit();
			burstProcessor = null;
		}
	}

	void focusAtCenter() {
		// A 200-pixel square centred on the preview area, drawn as the focus mark while autofocus
		// runs.
		Rect rect = new Rect(viewWidth / 2 - 100, viewHeight / 2 - 100, viewWidth / 2 + 100,
				viewHeight / 2 + 100);
		previewView.setFocusRect(rect, DrawView.STATE_FOCUSING);
		camera.autoFocus(new AutoFocusCallback(this, rect));
	}

	/** Focuses on rect, a part of the preview view. */
	void focusOnArea(Rect rect) {
		Camera.Parameters params = getCameraParameters();
		// camera areas run from -1000 to 1000 across the preview
		Rect area = new Rect(area(rect.left, viewWidth), area(rect.top, viewHeight),
				area(rect.right, viewWidth), area(rect.bottom, viewHeight));
		List<Camera.Area> areas = new ArrayList<Camera.Area>();
		// 1000 is the highest weight a Camera.Area accepts; the same area is used for metering
		// only when the camera supports metering areas.
		areas.add(new Camera.Area(area, 1000));
		params.setFocusAreas(areas);
		if (params.getMaxNumMeteringAreas() > 0) {
			params.setMeteringAreas(areas);
		}
		setCameraParameters(params);
		previewView.setFocusRect(rect, DrawView.STATE_FOCUSING);
		camera.autoFocus(new AutoFocusCallback(this, rect));
	}

	private static int area(int x, int size) {
		// Maps a view coordinate onto -1000..1000. With size 1440, x = 0 gives -1000, x = 720
		// gives 0 and x = 1440 gives 1000; values outside are clamped, and Math.max(size, 1)
		// prevents a division by zero before the layout is measured.
		return Math.max(-1000, Math.min(1000, x * 2000 / Math.max(size, 1) - 1000));
	}

	@Override
	public void onMoved() {
		// Movement clears the drawn focus mark, because the focus it showed no longer holds.
		previewView.setFocusRect(null, DrawView.STATE_FOCUSING);
	}

	/** In touch focus the camera focuses again at the centre once the device is still. */
	@Override
	public void onStill() {
		// Continuous video focus is left alone, and with no camera there is nothing to focus.
		if (camera != null && focusMode.equals(touchFocusMode) && !continuousVideoEnabled) {
			focusAtCenter();
		}
	}

	/** Presses the shutter, e.g. from a volume key. */
	void takePicture() {
		shutterButton.performClick();
	}

	/** A single silent shot: focus, then CaptureAfterFocusListener asks for one preview frame. */
	void handleShutterClick() {
		// Set before autofocus starts, so a second shutter click during focusing is ignored;
		// refreshThumbnail clears it after the photo is saved.
		shutterBusy = true;
		isCapturing = false;
		camera.autoFocus(new CaptureAfterFocusListener(this));
	}

	/** Shows or hides the capture border, and vibrates at the capture if set. */
	void postCaptureUi(boolean capturing) {
		uiHandler.post(new BorderRunnable(this, capturing));
		// The vibration lasts 100 ms and happens only when a capture starts, not when it ends.
		if (capturing && SilentSettings.isVibrate()) {
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
		}
	}

	/** Collects preview frames until the shutter is pressed again or burstMaxShots are taken. */
	void startBurst() {
		burstFrameCount = 0;
		lastFrameTime = 0;
		savedRotation = imageRotation;
		frameBuffers.clear();
		previewSize = camera.getParameters().getPreviewSize();
		// NV21 uses 12 bits per pixel, so a 640x480 preview needs 640 * 480 * 12 / 8 = 460800
		// bytes per buffer.
		int size = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
		// Three buffers let the camera fill one while the others are queued; onPreviewFrame keeps
		// this count by handing back a fresh buffer for every frame it keeps.
		for (int i = 0; i < 3; i++) {
			camera.addCallbackBuffer(new byte[size]);
		}
		// The flag is set before the callback is installed, so the very first frame is already
		// treated as part of the burst.
		isBurstRunning = true;
		camera.setPreviewCallbackWithBuffer(this);
		// PhotoSaveTask reads its parameters as Void[]
		new PhotoSaveTask(this).execute(new Void[0]);
	}

	byte[] pollFrameBuffer() {
		// Returns null when no frame is waiting.
		return frameBuffers.poll();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (isBurstRunning) {
			long now = System.currentTimeMillis();
			// at most burstMaxFreq frames a second
			if (now - lastFrameTime >= 1000 / Math.max(burstMaxFreq, 1)) {
				lastFrameTime = now;
				// The kept buffer now belongs to the queue, so a new array of the same size
				// replaces it in the camera's rotation below.
				frameBuffers.add(data);
				data = new byte[data.length];
				burstFrameCount++;
				uiHandler.sendEmptyMessage(MSG_BURST_SHOT);
				// At the limit the callback is removed and the last buffer is not returned, so no
				// further frame is delivered.
				if (burstFrameCount >= burstMaxShots) {
					isBurstRunning = false;
					cam.setPreviewCallbackWithBuffer(null);
					uiHandler.sendEmptyMessage(MSG_BURST_STOPPED);
					return;
				}
			}
			cam.addCallbackBuffer(data);
			return;
		}
		// Outside a burst, each frame that reaches here is saved as one photo.
		savePhoto(data);
	}

	/** Saves a single preview frame as a JPEG in the settings' folder. */
	private void savePhoto(byte[] data) {
		try {
			previewSize = camera.getParameters().getPreviewSize();
			File dir = new File(saveDirectory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String name = saveDirectory + "/" + fileDateFormat.format(new Date());
			lastPhotoPath = name + ".jpg";
			// a second photo of the same second keeps its own file: name_2.jpg, name_3.jpg...
			for (int i = 2; new File(lastPhotoPath).exists(); i++) {
				lastPhotoPath = name + "_" + i + ".jpg";
			}
			Bitmap bitmap = BitmapUtils.yuvToBitmap(data, previewSize.width, previewSize.height);
			// Either the pixels are turned now and EXIF records 0, or the pixels stay as captured
			// and EXIF carries imageRotation, so a viewer never turns the photo twice.
			if (SilentSettings.isRotatePhoto() && imageRotation != 0) {
				bitmap = BitmapUtils.rotate(bitmap, imageRotation, true);
			}
			FileOutputStream out = new FileOutputStream(lastPhotoPath);
			// JPEG quality is 95 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
			saveExif(lastPhotoPath, SilentSettings.isRotatePhoto() ? 0 : imageRotation);
			// The media scan makes the new file visible to gallery apps.
			MediaScannerConnection.scanFile(this, new String[] { lastPhotoPath }, null,
					new ScanCompletedListener(this));
		} catch (Exception e) {
			// Some exceptions carry no message, so their toString is used instead.
			lastErrorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
			uiHandler.sendEmptyMessage(MSG_SAVE_ERROR);
		}
		// These steps run after success and after failure alike, so the capture always ends and
		// refreshThumbnail re-enables the shutter.
		isCapturing = false;
		isSuperSilentCaptureMode = true;
		postCaptureUi(false);
		refreshThumbnail();
	}

	/** Records the angle the photo must be turned by, and the time it was taken. */
	void saveExif(String path, int rotation) throws IOException {
		ExifInterface exif = new ExifInterface(path);
		// Only 90, 180 and 270 map to a turned orientation; any other value is written as normal.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(
				rotation == 90 ? ExifInterface.ORIENTATION_ROTATE_90
				: rotation == 180 ? ExifInterface.ORIENTATION_ROTATE_180
				: rotation == 270 ? ExifInterface.ORIENTATION_ROTATE_270
				: ExifInterface.ORIENTATION_NORMAL));
		// EXIF dates use colons in the date part, unlike the file names.
		exif.setAttribute(ExifInterface.TAG_DATETIME,
				new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date()));
		exif.saveAttributes();
	}

	/**
	 * Shows the last photo (or, with none taken yet, the last one in the folder) on the thumbnail
	 * button. It ends every capture, so the buttons work again.
	 */
	void refreshThumbnail() {
		String path = lastPhotoPath;
		if (path == null) {
			File[] images = FileUtils.listImages(new File(saveDirectory));
			if (images != null && images.length > 0) {
				path = images[images.length - 1].getPath();
			}
		}
		if (path != null) {
			// The thumbnail is built at 96 pixels and kept in thumbnailBitmap, which the posted
			// runnable reads on the UI thread.
			thumbnailBitmap = BitmapUtils.createThumbnail(path, 96);
			if (thumbnailBitmap != null) {
				uiHandler.post(new ShowThumbnailRunnable(this));
			}
		}
		// Runs even when no image exists, so a capture that saved nothing still frees the buttons.
		setButtonsEnabled(true);
	}

	/** A burst could not be saved: tells why, then offers the frames saved so far. */
	void sendCaptureMessage() {
		uiHandler.sendEmptyMessage(MSG_CAPTURE);
	}

	float roundToHundredths(float value) {
		// Rounds to two decimals: 0.6666 becomes 66.66, then 67, then 0.67.
		return Math.round(value * 100) / 100f;
	}

	void openBurstGallery() {
		Intent intent = new Intent(this, com.garretra.silentcamera.BurstGalleryActivity.class);
		intent.putExtra("directory", saveDirectory);
		startActivity(intent);
	}

	/** The list of a menu dialog; its rows are the Strings of items, selected one checked. */
	private AlertDialog showMenu(int title, List items, String selected) {
		View view = getLayoutInflater().inflate(LayoutResources.menu_list, null);
		// The list is kept in menuListView, so each caller attaches its click listener right after
		// this call; the field always refers to the menu opened last.
		menuListView = (ListView) view.findViewById(ViewIds.listViewMenu);
		menuListView.setAdapter(new MenuItemAdapter(this, items, selected));
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(LocalizedStrings.getString(title))
				.setView(view).create();
		dialog.show();
		return dialog;
	}

	void showWhiteBalanceMenu() {
		Camera.Parameters params = getCameraParameters();
		List<String> modes = params.getSupportedWhiteBalance();
		// The click listener gets the same parameters object and the same mode list the rows were
		// built from.
		AlertDialog dialog = showMenu(StringResources.white_balance, modes, params.getWhiteBalance());
		menuListView.setOnItemClickListener(new WhiteBalanceClickListener(this, dialog, params, modes));
	}

	void showSceneModeMenu() {
		Camera.Parameters params = getCameraParameters();
		List<String> modes = params.getSupportedSceneModes();
		AlertDialog dialog = showMenu(StringResources.scene_mode, modes, params.getSceneMode());
		menuListView.setOnItemClickListener(new SceneModeClickListener(this, dialog, modes, params));
	}

	void showColorEffectMenu() {
		Camera.Parameters params = getCameraParameters();
		List<String> effects = params.getSupportedColorEffects();
		AlertDialog dialog = showMenu(StringResources.color_effect, effects, params.getColorEffect());
		menuListView.setOnItemClickListener(new ColorEffectClickListener(this, dialog, params, effects));
	}

	/** The preview sizes, largest first, as "width x height". */
	void showResolutionMenu() {
		Camera.Parameters params = getCameraParameters();
		// params is read before loadPreviewSizes, which sorts the sizes; names is then built in
		// that sorted order, so row n names entry n of previewSizes.
		loadPreviewSizes();
		List<String> names = new ArrayList<String>();
		for (Camera.Size size : previewSizes) {
			names.add(size.width + "x" + size.height);
		}
		Camera.Size current = params.getPreviewSize();
		AlertDialog dialog = showMenu(StringResources.resolution, names, current.width + "x" + current.height);
		menuListView.setOnItemClickListener(new PreviewSizeClickListener(this, dialog, previewSizes, params));
	}

	/** The exposure compensation on a seek bar; the dialog closes after exposureDelayMs untouched. */
	void showExposureDialog() {
		View view = getLayoutInflater().inflate(LayoutResources.exposure_dialog, null);
		exposureSeekBar = (SeekBar) view.findViewById(ViewIds.seekBarExposure);
		TextView label = (TextView) view.findViewById(ViewIds.textViewExposure);
		Camera.Parameters params = getCameraParameters();
		float step = params.getExposureCompensationStep();
		// The label shows compensation times step; for example, index 2 with a step of 1/3 gives
		// 0.6666, rounded to "+0.67". Negative values already carry their minus sign, and zero
		// shows as "0.0".
		float exp = roundToHundredths(params.getExposureCompensation() * step);
		label.setText(exp > 0.0f ? "+" + exp : "" + exp);
		// The seek bar cannot go negative, so its range is offset by minExposure: with limits
		// -6..6 the bar runs 0..12, and compensation 0 sits at 6.
		exposureSeekBar.setMax(maxExposure - minExposure);
		exposureSeekBar.setProgress(params.getExposureCompensation() - minExposure);
		exposureSeekBar.setOnSeekBarChangeListener(new SilentExposureSeekListener(this, step, label));
		// The earlier countdown is cancelled so it cannot dismiss this new dialog; the new one
		// ticks each second until exposureDelayMs has passed.
		if (exposureCountdown != null) {
			exposureCountdown.cancel();
		}
		exposureDialog = new AlertDialog.Builder(this).setView(view)
				.setOnKeyListener(new ExposureKeyListener(this)).create();
		exposureDialog.show();
		exposureCountdown = new DismissTimer(this, exposureDelayMs, 1000).start();
	}

	/** Shots per second (2 to 10), the most shots (5 to 100) and auto save of a burst. */
	void showBurstSettingsDialog() {
		View view = getLayoutInflater().inflate(LayoutResources.burst_shots_settings, null);
		SeekBar freqBar = (SeekBar) view.findViewById(ViewIds.seekBarMaxFreq);
		SeekBar shotsBar = (SeekBar) view.findViewById(ViewIds.seekBarMaxShots);
		CheckBox autoSave = (CheckBox) view.findViewById(ViewIds.checkBoxAutoSave);
		freqBar.setOnSeekBarChangeListener(new BurstFreqSeekListener(this,
				(TextView) view.findViewById(ViewIds.textViewBarMaxFreq)));
		shotsBar.setOnSeekBarChangeListener(new BurstShotsSeekListener(this,
				(TextView) view.findViewById(ViewIds.textViewMaxShots)));
		// The bars are offset from their values: frequency progress 0..8 maps to 2..10 shots per
		// second and shots progress 0..95 maps to 5..100, so burstMaxFreq 5 shows as progress 3.
		freqBar.setMax(8);
		shotsBar.setMax(95);
		freqBar.setProgress(burstMaxFreq - 2);
		shotsBar.setProgress(burstMaxShots - 5);
		autoSave.setChecked(burstAutoSave);
		new AlertDialog.Builder(this).setTitle(LocalizedStrings.getString(StringResources.burst_shot))
				.setView(view)
				.setPositiveButton(LocalizedStrings.getString(android.R.string.ok),
						new BurstShotConfirmListener(this, freqBar, shotsBar, autoSave))
				.setNegativeButton(LocalizedStrings.getString(android.R.string.cancel),
						new CancelClickListener(this))
				.show();
	}

	/** false: the buttons are busy (buttonsBusy set); true: they work again. */
	static void enablePreviewButtons(boolean enable) {
		buttonsBusy = !enable;
	}

	/** Like enablePreviewButtons, and for the shutter too. */
	static void setButtonsEnabled(boolean enable) {
		// Clears shutterBusy too, which handleShutterClick set for the single shot.
		buttonsBusy = !enable;
		shutterBusy = !enable;
	}
}
