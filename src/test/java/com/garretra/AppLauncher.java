/*
 * Lets a plain Java main run one of the camera screens under Robolectric and save images of it.
 * main passes its arguments to the sandboxed test through a system property and runs launch with
 * JUnitCore. launch starts the activity at landscape phone size, clicks the named views and draws
 * the decor view to PNG after each step. It then waits for writes under external storage to settle
 * before the last picture and the copying of the saved photos. The shadows in @Config replace the
 * camera, JPEG conversion, beep player and geocoder, so the screens run without hardware.
 */
package com.garretra;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import com.garretra.stubs.BeepPlayerShadow;
import com.garretra.stubs.JpegCameraShadow;
import com.garretra.stubs.JpegYuvImageShadow;
import com.garretra.stubs.NoGeocoderShadow;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts one of the two programs as a user would (Application from the manifest, then the
 * launcher Activity) under Robolectric, and writes what the screen shows as PNG files.
 * Usage: AppLauncher silent|timestamp [out-dir [view-id-name ...]]: each named view is clicked in
 * turn, and a screenshot is written before the first click and after each one, and once more when
 * the background work has ended; the photos the program saved are copied to out-dir/saved. The
 * screen is a phone's held in landscape (800x480), as both camera screens ask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JpegCameraShadow.class, JpegYuvImageShadow.class, BeepPlayerShadow.class, NoGeocoderShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  public static void main(String[] args) {
    // the test below runs in Robolectric's sandbox class loader: statics don't cross, properties do
    System.setProperty("launch.args", String.join(" ", args));
    var result = new JUnitCore().run(AppLauncher.class);
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    // Exit status is 0 only when the test passed, so a calling script can check the run.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test public void launch() throws Exception {
    // With no arguments the property is empty and split yields a single empty string, so args[0]
    // is "" and the timestamp program is chosen.
    String[] args = System.getProperty("launch.args", "").trim().split("\\s+");
    String program = args[0].equals("silent") ? "AASilentCameraActivity" : "TimestampCameraActivity";
    File dir = new File(args.length < 2 ? "target/screens" : args[1]);
    dir.mkdirs();
    Class<? extends Activity> type =
        Class.forName("com.garretra.camera." + program).asSubclass(Activity.class);
    Activity activity = start(type);
    View root = activity.getWindow().getDecorView().getRootView();
    shoot(root, new File(dir, "0-start.png"));
    // From index 2 on, each argument is a view id name; i = 2 writes 1-after-<name>.png and i = 3
    // writes 2-after-<name>.png.
    for (int i = 2; i < args.length; i++) {
      // getIdentifier gives 0 for a name the app doesn't define, and the click on the missing view
      // then ends the run with an exception.
      int id = activity.getResources().getIdentifier(args[i], "id", activity.getPackageName());
      activity.findViewById(id).performClick();
      shoot(root, new File(dir, (i - 1) + "-after-" + args[i] + ".png"));
    }
    // work the clicks started in the background (e.g. stamping a photo) ends, then the screen and
    // the photos the program saved (Robolectric's storage is deleted at exit) are written out
    File storage = Environment.getExternalStorageDirectory();
    // Ends once the storage footprint has stayed the same for 3 s, or after 30 s in all. Each pass
    // advances the main looper by 250 ms and also sleeps 250 ms of real time so worker threads can
    // progress.
    long last = -1, stableSince = System.currentTimeMillis(), start = stableSince;
    while (System.currentTimeMillis() - stableSince < 3000 && System.currentTimeMillis() - start < 30000) {
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      Thread.sleep(250);
      long now = footprint(storage);
      if (now != last) { last = now; stableSince = System.currentTimeMillis(); }
    }
    // Numbers the last picture after the click pictures: with two view names (four arguments) it
    // is 3-end.png, and with none it is 1-end.png.
    shoot(root, new File(dir, Math.max(args.length - 1, 1) + "-end.png"));
    copyPhotos(storage, new File(dir, "saved"));
  }

  /**
   * Starts the screen as the system does on a phone held in landscape: once it is laid out, its
   * preview surfaces appear at the size the layout gave them.
   */
  public static <T extends Activity> T start(Class<T> type) {
    // Set before building, so the activity gets landscape resources and an 800x480 window.
    RuntimeEnvironment.setQualifiers("w800dp-h480dp-land");
    T activity = Robolectric.buildActivity(type).setup().get();
    // Robolectric creates no surfaces on its own, so the SurfaceView callbacks are driven here
    // after layout has given the views their sizes.
    showSurfaces(activity.getWindow().getDecorView());
    // Runs the work the surface callbacks posted, so it is done before the first screenshot.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static void showSurfaces(View view) {
    if (view instanceof SurfaceView) {
      ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((SurfaceView) view).getFakeSurfaceHolder();
      for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
      holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showSurfaces(((ViewGroup) view).getChildAt(i));
    }
  }

  /** Changes whenever a file under dir is written, added or removed. */
  static long footprint(File dir) {
    long sum = 0;
    File[] files = dir.listFiles();
    // Adds length, modification time and 7 for each file, and for each folder 31 times its own sum
    // plus 1, so adding even an empty file or folder changes the result.
    if (files != null) for (File f : files) sum += f.isDirectory() ? 31 * footprint(f) + 1 : f.length() + f.lastModified() + 7;
    return sum;
  }

  static void copyPhotos(File dir, File into) throws Exception {
    File[] files = dir.listFiles();
    // listFiles gives null for a missing folder, and nothing is copied then.
    if (files == null) return;
    for (File f : files) {
      // Recursion flattens the tree: photos from all subfolders land in one folder, and a later
      // photo with the same name replaces the earlier one.
      if (f.isDirectory()) copyPhotos(f, into);
      else if (f.getName().matches("(?i).*\\.(jpe?g|png|gif)")) {
        // Created only when a photo is found, so no saved folder appears when there are none.
        into.mkdirs();
        Files.copy(f.toPath(), new File(into, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("saved photo " + new File(into, f.getName()));
      }
    }
  }

  /** Draws the view into a Bitmap with Robolectric's native graphics and saves it as PNG. */
  static Bitmap shoot(View root, File png) throws Exception {
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // let a frame lay out
    // The bitmap takes the root's laid-out size, and createBitmap throws for a zero width or
    // height, so the root must already be laid out.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality value has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot " + png + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    return bitmap;
  }
}
