package valrarix.snowfall;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import valrarix._engine30.SceneObject;

/**
 * The start example: runs the wallpaper for a minute of simulated time, as Android and the GL
 * thread would, then opens its settings as the wallpaper picker does.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

   /** The service, its engine with a surface, visible, and the GL thread's first calls. */
   static SnowWallpaper.SnowEngine start() {
      SnowWallpaper service = Robolectric.setupService(SnowWallpaper.class);
      SnowWallpaper.SnowEngine engine = (SnowWallpaper.SnowEngine) service.onCreateEngine();
      engine.onCreate(engine.getSurfaceHolder());
      engine.onSurfaceCreated(engine.getSurfaceHolder());
      engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
      engine.onVisibilityChanged(true);
      engine.renderer.onSurfaceCreated(null, null);
      engine.renderer.onSurfaceChanged(null, 1080, 1920);
      return engine;
   }
   
   /** Draws frames a tenth of a second apart. */
   static void play(SnowWallpaper.SnowEngine engine, int frames) {
      for (int i = 0; i < frames; i++) {
         SystemClock.sleep(100);
         engine.renderer.onDrawFrame(null);
      }
   }
   
   /** The settings activity that the wallpaper's xml names. */
   static Activity openSettings() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
      ResolveInfo info = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
      String name = new WallpaperInfo(context, info).getSettingsActivity();
      return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
   }
   
   @Test
   public void run() throws Exception {
      SnowWallpaper.SnowEngine engine = start();
      for (int second = 5; second <= 60; second += 5) {
         play(engine, 50);
         Map<String, Integer> count = new TreeMap<String, Integer>();
         for (SceneObject o : engine.scene.objects) {
            String name = o.getClass().getSimpleName();
            count.put(name, count.containsKey(name) ? count.get(name) + 1 : 1);
         }
         System.out.println(second + " s: " + count);
      }
      PreferenceScreen screen = ((WallpaperSettings) openSettings()).getPreferenceScreen();
      for (int i = 0; i < screen.getPreferenceCount(); i++) {
         Preference p = screen.getPreference(i);
         System.out.println(p.getTitle() + ": " + p.getSharedPreferences().getAll().get(p.getKey()));
      }
   }
}
