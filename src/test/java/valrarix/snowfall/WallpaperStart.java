/*
 * Starts the wallpaper under Robolectric and plays it frame by frame. start does by hand what the
 * system would do to show the wallpaper. play sleeps 100 ms of simulated time before each frame,
 * so each frame advances the scene by 0.1 s. The run test prints object counts by class every 5 s
 * for a minute, then each settings row with its stored value; WallpaperTest reuses all three
 * helpers.
 */
package valrarix.snowfall;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

import valrarix._engine30.SceneObject;

/** The start example: the wallpaper for a simulated minute, then its settings. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

   static SnowWallpaper.SnowEngine start() {
      SnowWallpaper.SnowEngine engine = (SnowWallpaper.SnowEngine) Robolectric.setupService(SnowWallpaper.class)
            .onCreateEngine();
      engine.onCreate(engine.getSurfaceHolder());
      engine.onVisibilityChanged(true);
      // No GL thread runs here, so the surface callbacks are called directly; the renderer never
      // uses their GL arguments.
      engine.renderer.onSurfaceCreated(null, null);
      engine.renderer.onSurfaceChanged(null, 1080, 1920);
      return engine;
   }
   
   static void play(SnowWallpaper.SnowEngine engine, int frames) {
      for (int i = 0; i < frames; i++) {
         // Robolectric's SystemClock is simulated, so this advances uptime by 100 ms without
         // waiting.
         SystemClock.sleep(100);
         engine.renderer.onDrawFrame(null);
      }
   }
   
   /** The settings that the wallpaper's xml names, as the wallpaper picker finds them. */
   static WallpaperSettings openSettings() throws Exception {
      Context c = RuntimeEnvironment.getApplication();
      Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(c.getPackageName());
      // The first wallpaper service that the package declares, read through its metadata.
      String name = new WallpaperInfo(c, c.getPackageManager().queryIntentServices(intent,
            PackageManager.GET_META_DATA).get(0)).getSettingsActivity();
      return (WallpaperSettings) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
   }
   
   @Test
   public void run() throws Exception {
      SnowWallpaper.SnowEngine engine = start();
      // Twelve rounds of 50 frames, each round 5 s.
      for (int second = 5; second <= 60; second += 5) {
         play(engine, 50);
         TreeMap<String, Integer> count = new TreeMap<String, Integer>();
         for (SceneObject o : engine.scene.objects) count.merge(o.getClass().getSimpleName(), 1, Integer::sum);
         System.out.println(second + " s: " + count);
      }
      WallpaperSettings settings = openSettings();
      for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
         Preference p = settings.getPreferenceScreen().getPreference(i);
         System.out.println(p.getTitle() + ": " + p.getSharedPreferences().getAll().get(p.getKey()));
      }
   }
}
