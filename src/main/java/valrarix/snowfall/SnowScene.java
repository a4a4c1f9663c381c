/*
 * Reads the preferences into static fields when built and again on every change, then has
 * SceneBuilder fill this manager. Each update does its pending work before updating the objects.
 * That work is a full rebuild when the looping setting has changed, a tree rebuild when a sway
 * replay was requested, and a new Santa or streak whenever its random countdown runs out.
 */
package valrarix.snowfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import valrarix._engine30.RandomUtil;
import valrarix._engine30.SceneObject;
import valrarix._engine30.SceneObjectManager;

/** SceneBuilder's objects, Santa and streaks now and then, and the settings that the objects read. */
public class SnowScene extends SceneObjectManager implements SharedPreferences.OnSharedPreferenceChangeListener {

   static boolean useAurora = true;
   static float auroraAlpha = 1.0f;
   static boolean continueAnimate = true;
   static boolean useXmasLights = true;
   static boolean coloredXmasLights = false;
   /** Null while the coloured lights are on. */
   static float[] xmasLightColor = {1.0f, 1.0f, 1.0f, 1.0f};
   static float[] lightColor = {1.0f, 1.0f, 1.0f, 1.0f};
   
   /** The continueAnimate that the trees were built with. */
   private boolean builtLooping;
   /**
    * Set from the wallpaper's visibility callback and read in update on the render thread.
    */
   private volatile boolean replaySway;
   /**
    * The first Santa comes 5 to 15 s after creation and the first streak 1 to 4 s; later ones use
    * longer ranges.
    */
   private float santaTime = RandomUtil.range(5.0f, 15.0f);
   private float streakTime = RandomUtil.range(1.0f, 4.0f);
   
   public SnowScene(Context context) {
      // With false, defaults are written only if they have not been written before.
      PreferenceManager.setDefaultValues(context, R.xml.settings, false);
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      prefs.registerOnSharedPreferenceChangeListener(this);
      // A null key simply loads every field.
      onSharedPreferenceChanged(prefs, null);
      // Matching now keeps update from rebuilding at once.
      builtLooping = continueAnimate;
      SceneBuilder.buildScene(this);
   }
   
   @Override
   public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
      useAurora = prefs.getBoolean("pref_aurora", true);
      auroraAlpha = Float.parseFloat(prefs.getString("pref_auroraalpha", "1"));
      continueAnimate = prefs.getBoolean("pref_continueanimate", true);
      useXmasLights = prefs.getBoolean("pref_xmaslights", true);
      coloredXmasLights = prefs.getBoolean("pref_coloredxmaslights", false);
      xmasLightColor = coloredXmasLights ? null : color(prefs.getString("pref_xmaslightcolor", "White"));
      lightColor = color(prefs.getString("pref_lightcolor", "White"));
   }
   
   private static float[] color(String name) {
      // Takes colour names such as "Blue", which gives {0, 0, 1, 1}.
      int c = Color.parseColor(name);
      return new float[] {Color.red(c) / 255.0f, Color.green(c) / 255.0f, Color.blue(c) / 255.0f, 1.0f};
   }
   
   /** On the next update. */
   void replaySway() {
      replaySway = true;
   }
   
   @Override
   public void update(float timeElapsed) {
      // The rebuild runs here, between frames on the render thread, and not in the listener.
      if (builtLooping != continueAnimate) {
         builtLooping = continueAnimate;
         SceneBuilder.buildScene(this);
      }
      if (replaySway) {
         replaySway = false;
         for (SceneObject o : objects) if (o instanceof Tree) ((Tree) o).rebuild();
      }
      
      santaTime -= timeElapsed;
      if (santaTime < 0.0f) {
         santaTime = RandomUtil.range(15.0f, 30.0f);
         Santa s = new Santa();
         s.animation.start();
         float side = RandomUtil.nextBoolean() ? 1.0f : -1.0f;
         // Side 1 starts at x = -34 and flies toward +x, and side -1 mirrors it; at 8 units/s the
         // 68 units take 8.5 s.
         s.position.set(-34.0f * side, 50.0f, RandomUtil.range(8.0f, 18.0f));
         s.velocity.set(RandomUtil.range(6.0f, 10.0f) * side, 0.0f, 0.0f);
         // New objects go before the scene effect, which stays last.
         objects.add(objects.size() - 1, s);
      }
      streakTime -= timeElapsed;
      if (streakTime < 0.0f) {
         streakTime = RandomUtil.range(2.0f, 6.0f);
         Streak s = new Streak();
         s.position.set(RandomUtil.range(-30.0f, 30.0f), 40.0f, 25.0f);
         objects.add(objects.size() - 1, s);
      }
      // Comes last, so objects spawned above are updated in the same frame.
      super.update(timeElapsed);
   }
}
