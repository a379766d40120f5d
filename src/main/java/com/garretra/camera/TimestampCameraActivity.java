/*
 * Runs the camera lifecycle: onResume opens the camera and, when location is on, starts GPSManager
 * and a one-second UI timer; onPause undoes both and releases the camera. The preview starts only
 * when both the surface and the camera are ready, whichever comes second. Each capture is focused
 * through runnables posted to uiHandler and ends in onPictureTaken. That method writes the JPEG to
 * the cache and queues a WatermarkStyle for the processing thread started in onCreate. Static
 * fields let listeners and timer tasks reach this instance and its flags.
 */
package com.garretra.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.location.Location;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.provider.DocumentFile;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.ListItem;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.camera.settings.WatermarkStyle;
import com.garretra.camera.stamp.CityNameLookupTask;
import com.garretra.camera.stamp.DateFormatDatabase;
import com.garretra.camera.stamp.LogoFiles;
import com.garretra.camera.stamp.MotionDetector;
import com.garretra.camera.stamp.MotionListener;
import com.garretra.camera.stamp.PhotoStamper;
import com.garretra.camera.ui.DrawView;
import com.garretra.camera.ui.GPSLoadImageButton2;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.Condition;
import com.garretra.middletier.ui.DialogHelper;
import com.garretra.middletier.ui.GpsHelpDialog;
import com.garretra.middletier.ui.RotateImageButton2;
import com.garretra.middletier.ui.OperationListener;
import com.garretra.middletier.ui.EulaDialog;
import com.garretra.middletier.ui.WhatsNewDialog;
import com.garretra.middletier.utils.CrashReportHandler;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.DialogUtils;
import com.garretra.middletier.utils.PreferenceUtils;
import com.garretra.middletier.utils.StringUtils;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The timestamp camera's main screen: preview, capture buttons and menus. Each photo is saved to a
 * temporary file and queued; PhotoProcessingRunnable stamps it on its own thread. Background
 * threads reach the views only through uiHandler (CameraUiHandler) and the msg codes below.
 */
public class TimestampCameraActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PictureCallback, Camera.ShutterCallback, LocationCallback, MotionListener,
		com.garretra.middletier.ui.ScanCompletedListener, Condition, OperationListener {

	/**
	 * instance is set in onCreate and cleared in onDestroy only if it still points here, so a
	 * newer instance already created is not wiped.
	 */
	static TimestampCameraActivity instance;
	/**
	 * uiHandler is created in onCreate on the main thread, so its messages and posted runnables
	 * run there.
	 */
	static Handler uiHandler;

	/**
	 * What codes for uiHandler messages, numbered 1 to 11 with no repeats; a new code needs a
	 * value not used here.
	 */
	static int msgShowRedDot = 1;
	static int msgHideRedDot = 2;
	static int msgShowWait = 3;
	static int msgHideWait = 4;
	static int msgShowError = 5;
	static int msgShowProcessing = 6;
	static int msgShowPressAgain = 7;
	static int msgShowCityName = 8;
	static int msgShowProcessingBar = 9;
	static int msgHideProcessingBar = 10;
	static int msgRefreshThumbnail = 11;

	/**
	 * errorMessage is set before msgShowError is sent, because the message itself carries no text.
	 */
	static String errorMessage;
	static View waitProgressBar, processingProgressBar;
	/** While true, the menu buttons ignore taps. */
	static boolean menuDisabled = false;
	/** While true, the shutter ignores taps (a capture is being focused). */
	static boolean shutterBusy = false;
	static MediaPlayer focusBeep, shutterBeep;
	/**
	 * photoRotation is in degrees and is written into the camera parameters by applyRotation.
	 */
	static int photoRotation = 0;
	/** The last device angle (see OrientationListener). */
	static int deviceAngle = 0;
	/**
	 * Request code for the settings screen; onActivityResult reacts only to this code.
	 */
	static int requestSettingsChange = 1;
	/** Photos a trial build may take per day, and the length of its "try it". */
	static int dailyPhotoLimit = CameraSettings.photoLimit;
	/**
	 * focusModeTouch is not a Camera focus mode: applyCameraSettings runs the camera in
	 * FOCUS_MODE_AUTO while focusMode keeps "touch".
	 */
	static String focusModeContinuous = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
	static String focusModeTouch = "touch";

	Camera camera;
	/**
	 * cameraId 0 selects the back camera's saved parameter key; any other id uses the front key.
	 */
	int cameraId = 0;
	SurfaceHolder holder;
	/**
	 * surfaceReady follows surfaceCreated and surfaceDestroyed. previewRunning is set by
	 * startPreviewIfReady and cleared wherever the preview stops, including after a picture.
	 */
	boolean surfaceReady = false;
	boolean previewRunning = false;
	DrawView previewView;
	View widthAdjustmentLayout;
	/**
	 * previewWidth and previewHeight start as the screen size, and updatePreviewSize narrows the
	 * width.
	 */
	int screenWidth, screenHeight, previewWidth, previewHeight;
	int orientation;
	/**
	 * Holds a Camera focus mode or "touch", restored from the FOCUS_MODE preference in onCreate.
	 */
	String focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
	int timerSeconds = 0;
	boolean silentMode = false;
	List<Camera.Area> focusAreas, meteringAreas;
	/**
	 * Both flags are set in applyCameraSettings once the area lists have been read, even when a
	 * list is null.
	 */
	boolean focusAreasRead = false, meteringAreasRead = false;
	MotionDetector motionDetector;
	double motionThreshold = 1.5;

	/**
	 * shutterLocked is cleared in onPictureTaken; while it is set, onStill does not refocus.
	 */
	boolean shutterLocked = false;
	Camera.PictureCallback pictureCallback = this;
	Camera.ShutterCallback shutterCallback = this;
	/**
	 * countdownTimer runs the self-timer; onPause cancels and clears it, and SilentCountdownTask
	 * does the same on its last tick.
	 */
	Timer countdownTimer;
	/** Set when a trial build has taken its daily photos; the shutter then takes none. */
	boolean locationRequested = false;

	/**
	 * A concurrent queue, because onPictureTaken adds on the main thread while
	 * PhotoProcessingRunnable takes from it on its own thread. onBackPressed checks whether it is
	 * empty before letting the app exit.
	 */
	Queue<WatermarkStyle> processingQueue = new ConcurrentLinkedQueue<WatermarkStyle>();
	boolean destroyed = false;
	boolean keepProcessing = false;
	/**
	 * The latest saved photo: refreshThumbnail prefers lastPhotoUri when the directory is a URI,
	 * and the thumbnail button's default viewer needs lastPhotoPath.
	 */
	String lastPhotoPath;
	DocumentFile lastPhotoUri;

	/**
	 * paused is false only between onResume and onPause; onLocation starts the city lookup timer
	 * only while not paused.
	 */
	boolean paused = true;
	View redDotImage;
	TextView messageText, locationText;
	String lastOrientation = "";
	String cityName;
	CityNameLookupTask cityNameTask;
	Location lastLocation;
	/**
	 * locationTimer starts on the first fix and is cancelled in onPause; uiUpdateTimer ticks every
	 * second while location is on.
	 */
	private Timer locationTimer, uiUpdateTimer;
	private ProgressBar locationProgressBar;
	private OrientationListener orientationListener;

	Dialog exposureDialog;
	/**
	 * exposureCountDown closes the exposure dialog after exposureDelay ms, 3000 by default,
	 * ticking every 1000 ms.
	 */
	CountDownTimer exposureCountDown;
	long exposureDelay = 3000;
	/**
	 * Compensation range in steps; exposureSupported is false when both are equal, for example 0
	 * and 0.
	 */
	int minExposure, maxExposure;
	SeekBar exposureSeekBar;
	boolean exposureSupported, zoomSupported;

	RotateImageButton2 focusButton, shutterButton, flashButton, reverseButton, muteButton,
			thumbnailButton, settingsButton, timerButton, colorEffectButton, sceneModeButton,
			whiteBalanceButton, gridButton, aboutButton, refreshLocationButton, galleryButton,
			pictureSizeButton, exposureButton, editSettingsButton;
	GPSLoadImageButton2 gpsButton;
	/**
	 * buttonRotation is the angle the rotating buttons currently face, one of 0, 90, 180 or 270;
	 * rotationTolerance is in degrees.
	 */
	int buttonRotation = 0;
	int rotationTolerance = 20;
	int rotationDuration = 300;

	/**
	 * Set by the first back press and cleared 2000 ms later by TimestampBackPressResetRunnable.
	 */
	boolean backPressedOnce = false;
	private boolean includeLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// instance and uiHandler are replaced on every create, so listeners and tasks reach the
		// newest activity.
		instance = this;
		uiHandler = new CameraUiHandler();
		// The static flags are reset because they can outlive an earlier instance of this activity
		// in the same process.
		setMenuEnabled(true);
		setShutterBusy(false);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(LayoutResources.activity_timestampcamera_h);

		previewView = (DrawView) findViewById(ViewIds.preview);
		holder = previewView.getHolder();
		// Surface callbacks drive the preview: surfaceCreated attaches the display, and
		// surfaceChanged sizes and starts the preview.
		holder.addCallback(this);
		widthAdjustmentLayout = findViewById(ViewIds.linearLayoutWidthAdjustment);
		redDotImage = findViewById(ViewIds.imageViewRedDot);
		messageText = (TextView) findViewById(ViewIds.textViewMessage);
		locationText = (TextView) findViewById(ViewIds.textViewLocation);
		locationProgressBar = (ProgressBar) findViewById(ViewIds.progressBarLocationWait);
		waitProgressBar = findViewById(ViewIds.progressBarWait);
		processingProgressBar = findViewById(ViewIds.progressBarProcessingWait);

		// Each button is found by id and given its listener in one step through button().
		shutterButton = button(ViewIds.imageButtonShutter, new CaptureClickListener(this));
		timerButton = button(ViewIds.imageButtonTimer, new TimerCycleClickListener(this));
		flashButton = button(ViewIds.imageButtonFlash, new FlashToggleClickListener(this));
		muteButton = button(ViewIds.imageButtonMute, new SoundToggleClickListener(this));
		reverseButton = button(ViewIds.imageButtonReverse, new CameraSwitchClickListener(this));
		focusButton = button(ViewIds.imageButtonFocus, new TimestampFocusModeClickListener(this));
		colorEffectButton = button(ViewIds.imageButtonColorEffect, new TimestampColorEffectMenuClickListener(this));
		sceneModeButton = button(ViewIds.imageButtonSceneMode, new TimestampSceneModeMenuClickListener(this));
		whiteBalanceButton = button(ViewIds.imageButtonWhiteBalance, new TimestampWhiteBalanceMenuClickListener(this));
		pictureSizeButton = button(ViewIds.imageButtonPictureSize, new TimestampResolutionMenuClickListener(this));
		exposureButton = button(ViewIds.imageButtonExposure, new TimestampExposureClickListener(this));
		editSettingsButton = button(ViewIds.imageButtonEditSettings, new EditSettingsClickListener(this));
		settingsButton = button(ViewIds.imageButtonSettings, new ShowSettingsClickListener(this));
		gridButton = button(ViewIds.imageButtonGrid, new TimestampGridToggleClickListener(this));
		galleryButton = button(ViewIds.imageButtonGallery, new TimestampGalleryClickListener(this));
		thumbnailButton = button(ViewIds.imageButtonThumbnail, new ThumbnailButtonClickListener(this));
		aboutButton = button(ViewIds.imageButtonAbout, new TimestampAboutClickListener(this));
		// The GPS button opens the GPS help and the refresh button looks the city up again
		// (android:onClick in the layout).
		refreshLocationButton = (RotateImageButton2) findViewById(ViewIds.imageButtonRefreshLocation);
		gpsButton = (GPSLoadImageButton2) findViewById(ViewIds.imageButtonGPS);
		gpsButton.setGPSDevice(this);
		gpsButton.setListener(this);

		// The preview starts out as the full display; updatePreviewSize later narrows the width.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		previewWidth = screenWidth;
		previewHeight = screenHeight;
		orientation = getResources().getConfiguration().orientation;

		// timer, sound and focus mode as the last camera switch left them
		timerSeconds = Integer.parseInt(PreferenceUtils.getString(this, "TIMER", "0"));
		// TIMER, parsed just above, and SILENT are stored as text: a missing TIMER defaults to "0"
		// (timer off) and a missing SILENT to "false".
		silentMode = Boolean.parseBoolean(PreferenceUtils.getString(this, "SILENT", "false"));
		// If the camera does not support the saved mode, applyCameraSettings replaces it with
		// auto.
		focusMode = PreferenceUtils.getString(this, "FOCUS_MODE", Camera.Parameters.FOCUS_MODE_AUTO);
		setTimerImage();
		muteButton.setImageResource(silentMode ? DrawableResources.silent_selector2 : DrawableResources.sound_selector2);

		focusBeep = MediaPlayer.create(this, RawResources.camera_focus_beep);
		shutterBeep = MediaPlayer.create(this, RawResources.beep);
		// Created here, but enabled only in onResume and disabled in onPause.
		orientationListener = new OrientationListener(this, this, android.hardware.SensorManager.SENSOR_DELAY_NORMAL);

		// Custom date formats go into a static field that PhotoStamper reads; onActivityResult
		// reloads them after the settings screen.
		PhotoStamper.customFormats = new DateFormatDatabase(this).getAllDateFormats();
		// The processing thread takes photos from processingQueue; it is started once per create
		// and no reference to it is kept.
		Thread processingThread = new Thread(new PhotoProcessingRunnable(this));
		processingThread.start();

		// includeLocation is read once here; the location views, GPS service and timers follow it
		// until a restart, which onActivityResult asks for.
		includeLocation = TimestampSettings.isIncludeLocation();
		int locationVisibility = includeLocation ? View.VISIBLE : View.GONE;
		locationText.setVisibility(locationVisibility);
		gpsButton.setVisibility(locationVisibility);
		refreshLocationButton.setVisibility(locationVisibility);

		if (CameraSettings.trial) {
			// the trial's photo count starts again each day
			String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
			// today has the form yyyyMMdd. When it differs from TRIAL_DAY, the new day is stored
			// and the count reset to 0; later launches on the same day keep the count.
			if (!today.equals(PreferenceUtils.getString(this, "TRIAL_DAY", ""))) {
				PreferenceUtils.putString(this, "TRIAL_DAY", today);
				TimestampSettings.setTrialPics(0);
			}
			// True when today's count has already reached dailyPhotoLimit, for example a limit of
			// 10 and a count of 10.
			locationRequested = TimestampSettings.getTrialPics() >= dailyPhotoLimit;
		}

		new EulaDialog(this).show();

		// A crash report left by the last run is offered for mailing; otherwise what's new.
		File report = CrashReportHandler.getReportFile(getPackageName());
		if (report.exists()) {
			DialogUtils.showDialog(this, null, LocalizedStrings.getString(StringResources.error_report),
					LocalizedStrings.getString(StringResources.yes), LocalizedStrings.getString(StringResources.no),
					null, Integer.MIN_VALUE, new SendErrorReportListener(this, report, false),
					new DeleteFileDialogListener(this, report, false));
		} else {
			WhatsNewDialog whatsNew = new WhatsNewDialog(this);
			whatsNew.showWhatsNew(LocalizedStrings.getString(StringResources.updates),
					LocalizedStrings.getString(android.R.string.ok), RawResources.updates,
					new WhatsNewOkClickListener(this, whatsNew));
		}
	}

	/**
	 * Casts each found view to RotateImageButton2, so the id must name one in
	 * activity_timestampcamera_h.
	 */
	private RotateImageButton2 button(int id, View.OnClickListener listener) {
		RotateImageButton2 button = (RotateImageButton2) findViewById(id);
		button.setOnClickListener(listener);
		return button;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// The camera is opened on every resume and released on every pause, so it is never held
		// while paused.
		openCamera();
		orientationListener.enable();
		if (includeLocation) {
			GPSManager.setListener(this);
			startService(new Intent(this, GPSManager.class));
			gpsButton.startPolling();
			uiUpdateTimer = new Timer();
			// UiUpdateTimerTask runs at once and then every 1000 ms until onPause cancels it.
			uiUpdateTimer.schedule(new UiUpdateTimerTask(this), 0, 1000);
		}
	}

	@Override
	protected void onPause() {
		paused = true;
		// A running self-timer is dropped, so no capture fires while paused.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (includeLocation) {
			gpsButton.stopPolling();
			// uiUpdateTimer is created in onResume under the same includeLocation test, so it is
			// non-null here.
			uiUpdateTimer.cancel();
			if (locationTimer != null) {
				locationTimer.cancel();
				locationTimer = null;
			}
			GPSManager.setListener(null);
			stopService(new Intent(this, GPSManager.class));
		}
		orientationListener.disable();
		// The camera is released before super.onPause.
		releaseCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// After "exit" with photos still queued, the processing thread finishes them first.
		if (!keepProcessing) {
			destroyed = true;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Three cases in order: queued photos ask before exiting, a second press within 2 s
		// finishes, and otherwise the first press sets backPressedOnce.
		if (!processingQueue.isEmpty()) {
			DialogUtils.showDialog(this, null, LocalizedStrings.getString(StringResources.processing_in_background),
					LocalizedStrings.getString(StringResources.exit_app), LocalizedStrings.getString(android.R.string.cancel),
					null, Integer.MIN_VALUE, new ExitDialogClickListener(this), new NoOpClickListener(this));
		} else if (backPressedOnce) {
			finish();
		} else {
			backPressedOnce = true;
			Toast.makeText(this, LocalizedStrings.getString(StringResources.double_tap_exit), Toast.LENGTH_SHORT).show();
			// Presses more than 2000 ms apart never exit, because the posted runnable clears the
			// flag in between.
			uiHandler.postDelayed(new TimestampBackPressResetRunnable(this), 2000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestSettingsChange) {
			// Date formats are reloaded for any result code, including a cancelled settings
			// screen.
			PhotoStamper.customFormats = new DateFormatDatabase(this).getAllDateFormats();
			// GPS and its views are set up at start, so turning the location on or off needs a
			// restart.
			if (TimestampSettings.isIncludeLocation() != includeLocation) {
				new DialogHelper(this).showAlert(null, LocalizedStrings.getString(StringResources.app_need_restart),
						LocalizedStrings.getString(android.R.string.ok), new RestartAppClickListener(this));
			}
		}
	}

	/** Sets shutterBusy: true while a capture is being focused. */
	static void setShutterBusy(boolean busy) {
		shutterBusy = busy;
	}

	/** Enables (true) or disables (false) the menu buttons. */
	static void setMenuEnabled(boolean enabled) {
		// The flag is stored inverted: setMenuEnabled(true) clears menuDisabled.
		menuDisabled = !enabled;
	}

	// camera

	void openCamera() {
		try {
			// Camera.open throws RuntimeException when the camera is unavailable; the alert is
			// shown, and the method returns before any parameters are applied.
			camera = Camera.open(cameraId);
		} catch (RuntimeException e) {
			new DialogHelper(this).showAlert(null, LocalizedStrings.getString(StringResources.fail_connect_camera),
					LocalizedStrings.getString(android.R.string.ok), new CloseDialogClickListener(this));
			return;
		}
		applyCameraSettings();
		// When the surface already exists, as on a resume after pause, the preview is set up here;
		// otherwise surfaceCreated and surfaceChanged do it later.
		if (surfaceReady) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			updatePreviewSize();
			startPreviewIfReady();
		}
	}

	void releaseCamera() {
		if (camera != null) {
			// The preview callback is cleared before stopPreview, so no frame arrives during
			// shutdown.
			if (previewRunning) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				previewRunning = false;
			}
			camera.release();
			// Nulling camera makes onStill and surfaceChanged skip their work until the next open.
			camera = null;
		}
	}

	/** Applies what was saved for this camera (CameraSwitchClickListener) and reads its abilities. */
	void applyCameraSettings() {
		Camera.Parameters params = camera.getParameters();
		// cameraId 0 reads BACK_CAMERA_PARAMS and any other id reads FRONT_CAMERA_PARAMS; null
		// means nothing was saved, and the camera's defaults are kept.
		String saved = PreferenceUtils.getString(this, cameraId == 0 ? "BACK_CAMERA_PARAMS" : "FRONT_CAMERA_PARAMS", null);
		if (saved != null) {
			// unflatten lays the saved string over the current parameters before they are applied.
			params.unflatten(saved);
		}
		minExposure = params.getMinExposureCompensation();
		maxExposure = params.getMaxExposureCompensation();
		// For example, min -12 and max 12 mark exposure as supported, while 0 and 0 do not.
		exposureSupported = minExposure != maxExposure;
		zoomSupported = params.isZoomSupported();
		focusAreas = params.getFocusAreas();
		focusAreasRead = true;
		meteringAreas = params.getMeteringAreas();
		meteringAreasRead = true;

		List<String> focusModes = params.getSupportedFocusModes();
		// Touch mode runs the camera in auto focus and focuses through focusAtCenter; a mode that
		// is missing from the supported list resets focusMode to auto.
		if (focusMode.equals(focusModeTouch)) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		} else if (focusModes != null && focusModes.contains(focusMode)) {
			params.setFocusMode(focusMode);
		} else {
			focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
		}
		// The parameters are applied before the icons are chosen, so focusMode already holds its
		// final value.
		applyCameraParameters(params);

		if (focusMode.equals(focusModeTouch)) {
			focusButton.setImageResource(DrawableResources.focus_touch_selector);
		} else if (focusMode.equals(focusModeContinuous)) {
			focusButton.setImageResource(DrawableResources.focus_continuous_selector);
		} else if (focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
			focusButton.setImageResource(DrawableResources.focus_macro_selector);
		} else {
			focusButton.setImageResource(DrawableResources.focus_auto_selector);
		}
		// On, auto and torch each have their own icon; off, null or any other mode shows the
		// no-flash icon.
		String flashMode = params.getFlashMode();
		if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
			flashButton.setImageResource(DrawableResources.flash_selector);
		} else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
			flashButton.setImageResource(DrawableResources.auto_flash_selector);
		} else if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
			flashButton.setImageResource(DrawableResources.torch_flash_selector);
		} else {
			flashButton.setImageResource(DrawableResources.no_flash_selector);
		}
	}

	Camera.Parameters getCameraParameters() {
		return camera.getParameters();
	}

	void applyCameraParameters(Camera.Parameters params) {
		camera.setParameters(params);
	}

	/** Fits the preview to the picture's aspect ratio, as PictureSizeItemClickListener does. */
	void updatePreviewSize() {
		Camera.Parameters params = getCameraParameters();
		Camera.Size pictureSize = params.getPictureSize();
		previewWidth = screenWidth;
		previewHeight = screenHeight;
		double pictureRatio = (double) pictureSize.width / pictureSize.height;
		// The test compares the picture's width at full screen height with the screen width. For
		// example, a 4:3 picture on a 1920x1080 screen gives 1 - 1.333*1080/1920 = 0.25, so the
		// spacer takes 1920 - 1440 = 480 px and the preview is 1440 wide. A 16:9 picture gives
		// about 0, so the spacer is hidden.
		if (1 - pictureRatio * screenHeight / screenWidth > 0.05) {
			android.widget.LinearLayout.LayoutParams layoutParams =
					(android.widget.LinearLayout.LayoutParams) widthAdjustmentLayout.getLayoutParams();
			// Math.max keeps the width from going negative; the test above already requires a gap
			// of more than 5%.
			layoutParams.width = Math.max((int) (screenWidth - pictureRatio * screenHeight), 0);
			widthAdjustmentLayout.setLayoutParams(layoutParams);
			widthAdjustmentLayout.setVisibility(View.VISIBLE);
			previewWidth -= layoutParams.width;
		} else {
			widthAdjustmentLayout.setVisibility(View.GONE);
		}
		// When no supported size fits, the current preview size stays as it is.
		Camera.Size previewSize = findBestPreviewSize(previewWidth, previewHeight, params);
		if (previewSize != null) {
			params.setPreviewSize(previewSize.width, previewSize.height);
			applyCameraParameters(params);
		}
	}

	/** The largest supported preview size that fits width x height, or null. */
	Camera.Size findBestPreviewSize(int width, int height, Camera.Parameters params) {
		Camera.Size best = null;
		// Picks by area among sizes that fit in both directions. For 1440x1080, a 1440x1080 size
		// beats 1280x720, and 1920x1080 is skipped as too wide. Ties keep the first size found,
		// because the test is strictly greater.
		for (Camera.Size size : params.getSupportedPreviewSizes()) {
			if (size.width <= width && size.height <= height
					&& (best == null || size.width * size.height > best.width * best.height)) {
				best = size;
			}
		}
		return best;
	}

	void startPreviewIfReady() {
		// All three conditions must hold, so a repeated call while the preview runs does nothing.
		if (surfaceReady && camera != null && !previewRunning) {
			camera.startPreview();
			previewRunning = true;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Only the display is attached here; sizing and the preview start wait for surfaceChanged.
		surfaceReady = true;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		if (camera == null) {
			return;
		}
		// A running preview is stopped first, because the preview size is changed next.
		if (previewRunning) {
			camera.stopPreview();
			previewRunning = false;
		}
		updatePreviewSize();
		startPreviewIfReady();
		// In touch mode, a focus starts once the preview is running again.
		if (focusMode.equals(focusModeTouch)) {
			focusAtCenter();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		surfaceReady = false;
	}

	// focus

	void focusAtCenter() {
		// A 200x200 square centred on the preview; for example, a 1440x1080 view gives left 620,
		// top 440, right 820 and bottom 640.
		int x = previewView.getWidth() / 2;
		int y = previewView.getHeight() / 2;
		Rect rect = new Rect(x - 100, y - 100, x + 100, y + 100);
		previewView.setFocusRect(rect, DrawView.STATE_FOCUSING);
		// autoFocus needs a running preview; AutoFocusListener receives the same rect to update
		// the drawn frame.
		camera.autoFocus(new AutoFocusListener(this, rect));
	}

	/** Touch focus: the device has moved. */
	@Override
	public void onMoved() {
	}

	/** Touch focus: the device is still again, so focus anew. */
	@Override
	public void onStill() {
		// No refocus happens while the shutter is locked or the camera is closed.
		if (camera != null && !shutterLocked) {
			focusAtCenter();
		}
	}

	// capture

	/** Normal shutter: focus (except in continuous focus), then take the picture with sound. */
	void scheduleFocusLock() {
		// shutterBusy is set before posting, so further shutter taps are ignored until the capture
		// path clears it.
		setShutterBusy(true);
		if (focusMode.equals(focusModeContinuous)) {
			// Continuous focus skips autofocus and posts the picture directly; in other modes
			// CameraAutoFocusListener continues once focusing ends.
			uiHandler.post(new TakePictureRunnable(this));
		} else {
			uiHandler.post(new AutoFocusRunnable(this, new CameraAutoFocusListener(this)));
		}
	}

	/** Silent shutter: the system sound is muted until the capture is done. */
	void scheduleCapture() {
		setShutterBusy(true);
		// STREAM_SYSTEM is muted before the capture is posted, so the shutter sound is covered
		// from the start.
		setStreamMuted(AudioManager.STREAM_SYSTEM, true);
		if (focusMode.equals(focusModeContinuous)) {
			uiHandler.post(new AutoFocusCaptureRunnable(this));
		} else {
			uiHandler.post(new SilentAutoFocusRunnable(this, new AutoFocusCaptureCallback(this)));
		}
	}

	void setStreamMuted(int stream, boolean muted) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamMute(stream, muted);
	}

	/** Draws (true) or clears (false) the capture border around the preview. */
	void postCaptureBorder(boolean capturing) {
		// Posted, so the border changes on the main thread whichever thread calls this.
		uiHandler.post(new DrawBorderRunnable(this, capturing));
	}

	void setCaptureBorder(boolean capturing) {
		previewView.setDrawBorder(capturing);
	}

	/** The photo's rotation follows the device (OrientationListener). */
	void applyRotation() {
		Camera.Parameters params = getCameraParameters();
		// photoRotation is read at this moment, so the last value stored by the orientation
		// listener is used.
		params.setRotation(photoRotation);
		applyCameraParameters(params);
	}

	@Override
	public void onShutter() {
	}

	/** Saves the JPEG to a temporary file and queues it for stamping with the current settings. */
	@Override
	public void onPictureTaken(byte[] data, Camera takenBy) {
		// The border is cleared first, since the picture has already been taken.
		postCaptureBorder(false);
		// The camera stops its preview after takePicture, so the flag is cleared to let
		// startPreviewIfReady restart it below.
		previewRunning = false;
		try {
			// The time is the clock minus the user's time offset; the same date names the file and
			// fills the EXIF date text.
			Date date = new Date(System.currentTimeMillis() - TimestampSettings.getTimeOffset());
			// Milliseconds in the name keep several shots within one second apart, for example
			// IMG_yyyyMMdd_HHmmss_SSS.jpg.
			String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(date) + ".jpg";
			File tempFile = new File(getCacheDir(), name);
			// The raw JPEG goes to the cache directory first; the stamped result goes to the place
			// set just below.
			FileOutputStream out = new FileOutputStream(tempFile);
			out.write(data);
			out.close();

			WatermarkStyle style = new WatermarkStyle();
			style.setOutputName(tempFile.getAbsolutePath());
			// With a tree URI, the final file is a document created now, and the directory field
			// holds a cache path for the stamped copy. Otherwise the directory field is the final
			// file path in the chosen folder.
			if (TimestampSettings.isDirectoryUri()) {
				DocumentFile folder = DocumentFile.fromTreeUri(this, Uri.parse(TimestampSettings.getDirectory()));
				style.setOutputDocument(folder.createFile("image/jpeg", name));
				style.setContentResolver(getContentResolver());
				style.setDirectoryIsUri(true);
				style.setDirectory(new File(getCacheDir(), "stamped_" + name).getAbsolutePath());
			} else {
				File directory = new File(TimestampSettings.getDirectory());
				// The mkdirs result is not checked; it returns false for a folder that already
				// exists.
				directory.mkdirs();
				style.setDirectory(new File(directory, name).getAbsolutePath());
			}
			// the date in EXIF form, as PhotoStamper writes it to DateTimeOriginal
			style.setDateText(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(date));
			style.setDateTimeFormat(TimestampSettings.getDateTimeFormat());
			style.setStampPosition(TimestampSettings.getStampPosition());
			style.setIncludeLocation(TimestampSettings.isIncludeLocation());
			style.setLocationOption(TimestampSettings.getLocationOption());
			// lastLocation may be null when no fix has arrived or refresh has dropped it.
			style.setLocation(lastLocation);
			style.setAddressText(cityName);
			style.setOutlined(TimestampSettings.isIncludeExtraText());
			style.setText(TimestampSettings.getExtraText());
			style.setTextColor(TimestampSettings.getTextColor());
			style.setTextSize(TimestampSettings.getTextSize());
			style.setTextSizeType(TimestampSettings.getTextSizeType());
			style.setReduceTextSizeToFit(TimestampSettings.isReduceTextSizeToFit());
			style.setUseTextBorder(TimestampSettings.isUseTextBorder());
			style.setTextBorderWidth(TimestampSettings.getTextBorderWidth());
			style.setTextBorderColor(TimestampSettings.getTextBorderColor());
			style.setAutoTextMargin(TimestampSettings.isAutoTextMargin());
			style.setPadding(TimestampSettings.getTextMargin());
			// A font is loaded from assets/fonts only when a file name is set.
			if (!StringUtils.isEmpty(TimestampSettings.getFontFile())) {
				style.setFont(Typeface.createFromAsset(getAssets(), "fonts/" + TimestampSettings.getFontFile()));
			}
			if (TimestampSettings.isAddLogo() && LogoFiles.hasLogo(this)) {
				style.setAddLogo(true);
				// The logo is scaled to fit a quarter of the screen in each direction, for example
				// 480x270 on 1920x1080.
				style.setWatermarkBitmap(LogoFiles.loadScaledLogo(this, screenWidth / 4f, screenHeight / 4f));
			}
			// The style is queued only after every field is set, so the processing thread never
			// takes a half-filled style.
			processingQueue.add(style);
		} catch (IOException e) {
			// On a write failure nothing is queued, and the message is shown through uiHandler.
			errorMessage = e.getMessage();
			sendErrorMessage();
		}
		// These steps run after both success and an IOException, so the preview, shutter lock and
		// menu are restored either way.
		startPreviewIfReady();
		shutterLocked = false;
		setMenuEnabled(true);
	}

	/** Shows errorMessage in an alert. */
	void sendErrorMessage() {
		Message msg = Message.obtain(uiHandler, msgShowError);
		uiHandler.sendMessage(msg);
	}

	/** Turns the pixels upright for an EXIF orientation (3, 6 or 8). */
	Bitmap rotateBitmap(Bitmap bitmap, int exifOrientation) {
		// Only 90, 180 and 270 rotate the bitmap; any other value returns the same object
		// untouched.
		int degrees;
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			degrees = 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			degrees = 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			degrees = 270;
		} else {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The source bitmap is recycled here, so the caller must use only the returned one.
		bitmap.recycle();
		// A mutable result is returned as it is; otherwise a mutable ARGB_8888 copy is returned,
		// so the caller can draw on it.
		return rotated.isMutable() ? rotated : rotated.copy(Bitmap.Config.ARGB_8888, true);
	}

	/** Counts a trial build's photos; at the daily limit the shutter stops and "try it" ends. */
	void incrementPhotoCount() {
		if (CameraSettings.trial) {
			// The count is saved through TimestampSettings; reaching the limit sets
			// locationRequested, as onCreate does at start.
			TimestampSettings.setTrialPics(TimestampSettings.getTrialPics() + 1);
			if (TimestampSettings.getTrialPics() >= dailyPhotoLimit) {
				locationRequested = true;
				// TrialEndRunnable is posted only once, the first time the limit is reached while
				// trial mode is on.
				if (TimestampSettings.isTrialMode()) {
					TimestampSettings.setTrialMode(false);
					uiHandler.post(new TrialEndRunnable(this));
				}
			}
		}
	}

	void refreshThumbnail() {
		try {
			Bitmap thumbnail;
			if (lastPhotoUri != null && TimestampSettings.isDirectoryUri()) {
				// Thumbnails are 96 px. The URI is used only when the directory is a URI,
				// otherwise the path; with neither, the button keeps its image.
				thumbnail = BitmapUtils.createThumbnail(lastPhotoUri, getContentResolver(), 96);
			} else if (lastPhotoPath != null) {
				thumbnail = BitmapUtils.createThumbnail(lastPhotoPath, 96);
			} else {
				return;
			}
			thumbnailButton.setImageBitmap(thumbnail);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The default viewer opens a photo once the media scanner knows it (ThumbnailButtonClickListener). */
	@Override
	public void onFileScanned(String path, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "image/*");
		startActivity(intent);
	}

	// buttons

	private void setTimerImage() {
		// Any value other than 2, 5 or 10 shows the timer-off icon.
		if (timerSeconds == 2) {
			timerButton.setImageResource(DrawableResources.timer_2s_selector);
		} else if (timerSeconds == 5) {
			timerButton.setImageResource(DrawableResources.timer_5s_selector);
		} else if (timerSeconds == 10) {
			timerButton.setImageResource(DrawableResources.timer_10s_selector);
		} else {
			timerButton.setImageResource(DrawableResources.timer_off_selector);
		}
	}

	/**
	 * Builds a titled dialog around the item list, with the selected item marked by
	 * MenuItemAdapter. It shows the dialog and returns it so the caller can attach the item
	 * handler.
	 */
	private AlertDialog showMenu(int title, List items, String selected) {
		View view = View.inflate(this, LayoutResources.menu_list, null);
		ListView list = (ListView) view.findViewById(ViewIds.listViewMenu);
		list.setAdapter(new MenuItemAdapter(this, items, selected));
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(LocalizedStrings.getString(title))
				.setView(view).create();
		dialog.show();
		return dialog;
	}

	private ListView menuList(AlertDialog dialog) {
		// Works only after show, since an AlertDialog creates its views then.
		return (ListView) dialog.findViewById(ViewIds.listViewMenu);
	}

	void showColorEffectMenu() {
		Camera.Parameters params = getCameraParameters();
		List<String> values = params.getSupportedColorEffects();
		// A camera with no color effects returns null, and then no menu opens.
		if (values != null) {
			AlertDialog dialog = showMenu(StringResources.color_effect, values, params.getColorEffect());
			menuList(dialog).setOnItemClickListener(new ColorEffectItemClickListener(this, dialog, params, values));
		}
	}

	void showSceneModeMenu() {
		Camera.Parameters params = getCameraParameters();
		List<String> values = params.getSupportedSceneModes();
		if (values != null) {
			AlertDialog dialog = showMenu(StringResources.scene_mode, values, params.getSceneMode());
			menuList(dialog).setOnItemClickListener(new SceneModeItemClickListener(this, dialog, values, params));
		}
	}

	void showWhiteBalanceMenu() {
		Camera.Parameters params = getCameraParameters();
		List<String> values = params.getSupportedWhiteBalance();
		if (values != null) {
			AlertDialog dialog = showMenu(StringResources.white_balance, values, params.getWhiteBalance());
			menuList(dialog).setOnItemClickListener(new WhiteBalanceItemClickListener(this, dialog, params, values));
		}
	}

	void showResolutionMenu() {
		Camera.Parameters params = getCameraParameters();
		// labels match sizes index for index, for example "4000x3000", so the item listener can
		// map a position back to a Camera.Size.
		List<Camera.Size> sizes = params.getSupportedPictureSizes();
		List<String> labels = new ArrayList<String>();
		for (Camera.Size size : sizes) {
			labels.add(size.width + "x" + size.height);
		}
		Camera.Size current = params.getPictureSize();
		AlertDialog dialog = showMenu(StringResources.resolution, labels, current.width + "x" + current.height);
		menuList(dialog).setOnItemClickListener(new PictureSizeItemClickListener(this, dialog, sizes, params));
	}

	void showExposureDialog() {
		View view = View.inflate(this, LayoutResources.exposure_dialog, null);
		exposureSeekBar = (SeekBar) view.findViewById(ViewIds.seekBarExposure);
		TextView valueLabel = (TextView) view.findViewById(ViewIds.textViewExposure);
		Camera.Parameters params = getCameraParameters();
		float step = params.getExposureCompensationStep();
		// The seek bar runs from 0 to max - min, offset by minExposure; for example, min -12 and
		// max 12 give 0..24, with compensation 0 at 12.
		exposureSeekBar.setMax(maxExposure - minExposure);
		exposureSeekBar.setProgress(params.getExposureCompensation() - minExposure);
		// The label shows compensation times step in EV, rounded to two decimals; no "+" is added
		// here.
		valueLabel.setText(roundTo2Decimals(params.getExposureCompensation() * step) + "");
		exposureDialog = new AlertDialog.Builder(this).setView(view).create();
		exposureDialog.setOnKeyListener(new VolumeKeyExposureListener(this));
		exposureDialog.show();
		// The close timer starts before the seek listener is attached.
		exposureCountDown = new DialogCloseTimer(this, exposureDelay, 1000).start();
		exposureSeekBar.setOnSeekBarChangeListener(new ExposureSeekListener(this, step, valueLabel));
	}

	float roundTo2Decimals(float value) {
		// For example, 0.6666 becomes round(66.66) = 67 and then 0.67; 1.5 stays 1.5.
		return Math.round(value * 100) / 100f;
	}

	/** Quick stamp settings: date format and extra text (SaveSettingsClickListener saves them). */
	void showEditSettingsDialog() {
		View view = View.inflate(this, LayoutResources.edit_settings_dialog, null);
		Spinner spinner = (Spinner) view.findViewById(ViewIds.spinnerDateFormat);
		CheckBox extraTextCheck = (CheckBox) view.findViewById(ViewIds.checkBoxExtraText);
		EditText extraTextField = (EditText) view.findViewById(ViewIds.editTextExtraText);

		ArrayList customFormats = new DateFormatDatabase(this).getAllDateFormats();
		Date sampleDate = new Date(System.currentTimeMillis() - TimestampSettings.getTimeOffset());
		// "none", the built-in formats 0..13, then the custom ones (ids from 1000)
		String[] labels = new String[15 + customFormats.size()];
		// For example, with 3 custom formats there are 18 labels: index 0 is none, 1 to 14 are
		// built-in formats, and 15 to 17 are custom.
		labels[0] = LocalizedStrings.getString(StringResources.none);
		for (int i = 0; i < 14; i++) {
			labels[i + 1] = PhotoStamper.formatDate(sampleDate, i);
		}
		// Built-in format n sits at index n + 1; a custom format's stored value is matched against
		// its position to find its index.
		int selection = TimestampSettings.getDateTimeFormat() + 1;
		for (int i = 0; i < customFormats.size(); i++) {
			ListItem item = (ListItem) customFormats.get(i);
			labels[15 + i] = new SimpleDateFormat(item.getLabel(), Locale.getDefault()).format(sampleDate);
			if (item.getPosition() == TimestampSettings.getDateTimeFormat()) {
				selection = 15 + i;
			}
		}
		ArrayAdapter adapter = new StringArrayAdapter(this, this, android.R.layout.simple_spinner_item, labels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Math.min keeps a stored value with no matching entry inside the list, for example an
		// unmatched custom id, which would otherwise point past the end.
		spinner.setSelection(Math.min(selection, labels.length - 1));
		extraTextCheck.setChecked(TimestampSettings.isIncludeExtraText());
		extraTextField.setText(TimestampSettings.getExtraText());

		DialogUtils.showDialog(this, null, null, LocalizedStrings.getString(android.R.string.ok),
				LocalizedStrings.getString(android.R.string.cancel), view, Integer.MIN_VALUE,
				new SaveSettingsClickListener(this, spinner, customFormats, extraTextCheck, extraTextField),
				new NoOpClickListener(this));
	}

	// location

	/** GPSManager: a fix. City names are looked up from the first fix on, every 10 s. */
	@Override
	public void onLocation(Location loc) {
		lastLocation = loc;
		// Only one lookup timer exists at a time: the first fix while resumed with location option
		// 1 starts it, and onPause clears it for the next resume.
		if (locationTimer == null && !paused && TimestampSettings.getLocationOption() == 1) {
			locationTimer = new Timer();
			// Runs at once and then every 10000 ms.
			locationTimer.schedule(new LocationTimerTask(this), 0, 10000);
		}
	}

	/** GPSManager: the fix is older than 5 s; it is stamped only with the "last known" option (0). */
	@Override
	public void refresh() {
		if (TimestampSettings.getGpsOption() == 1) {
			lastLocation = null;
		}
	}

	/** Shows the place as the stamp will write it; the city name comes from LocationTimerTask. */
	void updateLastKnownLocation() {
		if (lastLocation == null) {
			locationText.setText(LocalizedStrings.getString(StringResources.getting_location));
		} else if (TimestampSettings.getLocationOption() != 1) {
			locationText.setTextColor(Color.WHITE);
			// Coordinates are shown with five decimals in Locale.US, for example "12.34567,
			// -7.65432", so the decimal separator is always a dot.
			locationText.setText(String.format(Locale.US, "%.5f, %.5f", lastLocation.getLatitude(),
					lastLocation.getLongitude()));
		} else if (cityName == null) {
			// Only a missing city name gets placeholder text; once a name is known, the text is
			// left as set elsewhere.
			locationText.setText(LocalizedStrings.getString(StringResources.getting_city_name));
		}
	}

	/** The GPS button's state: has a fix. */
	@Override
	public boolean isSatisfied() {
		return lastLocation != null;
	}

	/** The start of the GPS button's wait; the button does not report it. */
	@Override
	public void onOperationStarted() {
	}

	/** The GPS button stopped waiting: it saw a fix (isSatisfied) or gave up at its timeout. */
	@Override
	public void onOperationFinished() {
	}

	public void showGpsHelp(View view) {
		new GpsHelpDialog(this).showHelp(LocalizedStrings.getString(android.R.string.ok));
	}

	public void refreshLocation(View view) {
		// The refresh button is hidden and the spinner shown while CityNameLookupTask runs; the
		// task is given both views.
		refreshLocationButton.setVisibility(View.GONE);
		locationProgressBar.setVisibility(View.VISIBLE);
		cityNameTask = new CityNameLookupTask(this, locationProgressBar, locationText, refreshLocationButton);
		// lastLocation may be null if no fix exists yet; the task receives it as it is.
		cityNameTask.execute(new Location[] { lastLocation });
	}
}
