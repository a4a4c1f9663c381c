/*
 * Tests the wallpaper under Robolectric by logging three GLES20 calls into one string: texture
 * binds, four-float uniforms and draw calls. JUnit builds a new instance for each test, so each
 * test starts its own engine. Settings are changed through the default shared preferences, whose
 * listener updates SnowScene at once. Frames are then played, and the log, the draw count or the
 * scene list is checked. The settings tests open the activity the way the picker finds it and
 * click its rows.
 */
package valrarix.snowfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLES20;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valrarix._engine30.Animation;
import valrarix._engine30.SceneObject;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.GlLog.class)
public class WallpaperTest {

   @Implements(GLES20.class)
   public static class GlLog extends ShadowGLES20 {
      /**
       * Static because shadow methods are static; frames clears it before playing.
       */
      static String calls;
      
      @Implementation
      protected static void glBindTexture(int target, int id) {
         calls += "texture " + id + " ";
      }
      
      @Implementation
      protected static void glUniform4fv(int location, int count, float[] v, int offset) {
         // Logged as e.g. [0.0, 0.0, 1.0, 1.0].
         calls += Arrays.toString(v) + " ";
      }
      
      @Implementation
      protected static void glDrawArrays(int mode, int first, int count) {
         calls += "draw ";
      }
   }
   
   SnowWallpaper.SnowEngine engine = WallpaperStart.start();
   SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
   
   private void set(String key, Object value) {
      // commit stores synchronously, so SnowScene's listener has run before the next frame.
      if (value instanceof Boolean) prefs.edit().putBoolean(key, (Boolean) value).commit();
      else prefs.edit().putString(key, "" + value).commit();
   }
   
   private String frames(int count) {
      GlLog.calls = "";
      WallpaperStart.play(engine, count);
      return GlLog.calls;
   }
   
   private int draws() {
      // Each drawn object logs one draw: "x draw y draw " splits into three parts, which gives 2.
      return frames(1).split("draw").length - 1;
   }
   
   private String texture(String name) {
      return "texture " + engine.renderer.textureManager.get(name);
   }
   
   @Test
   public void animationBlendsAndLoops() {
      Animation a = new Animation(0, 3, 1.0f, true);
      a.start();
      // Time 0.875 gives position 3.5: frame 3, blend 0.5, and next frame 0 because the animation
      // loops.
      a.update(0.875f);
      assertEquals("3 0 0.5", a.getFrame() + " " + a.getNextFrame() + " " + a.getBlend());
      // 1.125 wraps to 0.125, position 0.5: frame 0, next frame 1, blend 0.5.
      a.update(0.25f);
      assertEquals("0 1 0.5", a.getFrame() + " " + a.getNextFrame() + " " + a.getBlend());
   }
   
   @Test
   public void sceneIsBuiltAndDrawn() {
      // In the first frame no timer of at least 1 s has run out, so each draw is one built object.
      assertEquals(3 + 8 + 8 + 1, draws());
   }
   
   @Test
   public void aurorasOnlyWhileOnAndBright() {
      SceneObject aurora = engine.scene.objects.get(0);
      set("pref_aurora", false);
      // With the aurora off, or on at alpha 0, there are three draws fewer, and the aurora's age
      // stays 0, so it is not updated either.
      assertEquals(17, draws());
      set("pref_aurora", true);
      set("pref_auroraalpha", 0);
      assertEquals(17, draws());
      assertEquals(0.0f, aurora.age, 0.0f);
      set("pref_auroraalpha", 0.5);
      // Any alpha above 0 brings the three draws back, and the age shows the one 0.1 s frame.
      assertEquals(20, draws());
      assertEquals(0.1f, aurora.age, 0.0f);
   }
   
   @Test
   public void treeLightsFollowTheirSettings() {
      set("pref_lightcolor", "Blue");
      set("pref_xmaslightcolor", "Red");
      // The blue light colour is logged as the body's uniform right after its texture bind; the
      // red light colour follows the lgt_white bind.
      String body = texture("alltrees") + " [0.0, 0.0, 1.0, 1.0] draw ";
      assertTrue(frames(1).contains(body + texture("lgt_white") + " [1.0, 0.0, 0.0, 1.0] draw "));
      set("pref_coloredxmaslights", true);
      // Coloured lights switch to the lgt_color texture with a white uniform.
      assertTrue(frames(1).contains(body + texture("lgt_color") + " [1.0, 1.0, 1.0, 1.0] draw "));
      set("pref_xmaslights", false);
      // Lights off leaves 12 of the 20 draws.
      assertEquals(12, draws());
   }
   
   @Test
   public void treesSwayOnceAndAgainWhenVisibleUnlessLooping() {
      set("pref_continueanimate", false);
      // The first frame rebuilds the scene without looping; the 50 frames then play 5 s.
      frames(50);
      String trees = "";
      for (SceneObject o : engine.scene.objects) trees += o instanceof Tree ? o.meshName + " " : "";
      assertEquals("treeback treeback tree2 tree1 tree1 tree1 tree3 tree3 ", trees);
      Animation sway = engine.scene.objects.get(3).animation;
      // A finished non-looping animation holds its last frame.
      assertEquals(49, sway.getFrame());
      engine.onVisibilityChanged(false);
      // Showing the wallpaper again requests the sway replay, which is applied on the next frame.
      engine.onVisibilityChanged(true);
      frames(1);
      assertTrue(sway.getFrame() < 5);
      set("pref_continueanimate", true);
      frames(50);
      // Read again because the looping change rebuilt the scene.
      sway = engine.scene.objects.get(3).animation;
      float frame = sway.getFrame() + sway.getBlend();
      frames(1);
      // Frame plus blend still changes one frame later, so the sway keeps playing.
      assertTrue(frame != sway.getFrame() + sway.getBlend());
   }
   
   @Test
   public void santaAndStreaksComeAndGo() {
      List<SceneObject> gone = new ArrayList<SceneObject>();
      // 600 frames are 60 s, long enough for the first Santa (5 to 15 s) and for streaks to appear
      // and be removed.
      for (int i = 0; i < 600; i++) {
         frames(1);
         for (SceneObject o : engine.scene.objects) if (!gone.contains(o)) gone.add(o);
      }
      // Leaves only the objects that were seen at some point but are no longer in the scene.
      gone.removeAll(engine.scene.objects);
      String names = "";
      for (SceneObject o : gone) {
         // Each removed object must have moved beyond x = ±35 or below z = -50.
         names += o.getClass().getSimpleName() + (Math.abs(o.position.x) > 35.0f || o.position.z < -50.0f);
      }
      assertTrue(names.contains("Santatrue") && names.contains("Streaktrue") && !names.contains("false"));
      // Spawning never pushed the effect away from the end of the list.
      assertEquals("effect", engine.scene.objects.get(engine.scene.objects.size() - 1).meshName);
   }
   
   private static int icon(View view, int id) {
      return ((ColorDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getColor();
   }
   
   private static int icon(WallpaperSettings settings, String key) {
      // Builds the row's view as the list would, to read its colour icon.
      return icon(settings.findPreference(key).getView(null, settings.getListView()), R.id.listpreference_icon);
   }
   
   private static void click(WallpaperSettings settings, String key) {
      settings.findPreference(key).performClick(settings.getPreferenceScreen());
   }
   
   @Test
   public void settingsShowRowsAndReachTheScene() throws Exception {
      WallpaperSettings settings = WallpaperStart.openSettings();
      assertEquals(9, settings.getPreferenceScreen().getPreferenceCount());
      // The click toggles the stored checkbox value, which the listener copies into SnowScene at
      // once.
      click(settings, "pref_xmaslights");
      assertFalse(SnowScene.useXmasLights);
   }
   
   @Test
   public void colourPickerListsIconsAndSetsTheTappedColour() throws Exception {
      WallpaperSettings settings = WallpaperStart.openSettings();
      ListPreference picker = (ListPreference) settings.findPreference("pref_lightcolor");
      assertEquals(0xffffffff, icon(settings, "pref_lightcolor"));
      click(settings, "pref_lightcolor");
      AlertDialog dialog = (AlertDialog) picker.getDialog();
      assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
      ListView list = (ListView) shadowOf(dialog).getView();
      // Row 0, White, is the current value and has a background; the Red row at 1 has none.
      View white = list.getAdapter().getView(0, null, list), red = list.getAdapter().getView(1, null, list);
      assertEquals(0xffff0000, icon(red, R.id.listpreferencewithicon_listitem_icon));
      assertEquals(null, red.getBackground());
      assertEquals(0xffffe082, ((ColorDrawable) white.getBackground()).getColor());
      // Tapping a row stores its value, closes the dialog and refreshes the row's icon.
      list.performItemClick(red, 1, 1);
      assertFalse(dialog.isShowing());
      assertEquals(0xffff0000, icon(settings, "pref_lightcolor"));
      // This listener refuses every change: the tap still closes the dialog, but the stored value
      // stays Red.
      picker.setOnPreferenceChangeListener((preference, value) -> false);
      click(settings, "pref_lightcolor");
      ((ListView) shadowOf((AlertDialog) picker.getDialog()).getView()).performItemClick(null, 2, 2);
      assertEquals("Red", picker.getValue());
      assertFalse(picker.getDialog().isShowing());
   }
   
   @Test
   public void resetColoursStoresTheSixDefaults() throws Exception {
      set("pref_xmaslightcolor", "Blue");
      WallpaperSettings settings = WallpaperStart.openSettings();
      // The reset overwrites the earlier Blue, and the rebuilt screen shows the white icon.
      click(settings, "pref_resetcolors");
      String stored = "";
      for (String key : "lightcolor xmaslightcolor lightcolor1 lightcolor2 lightcolor3 lightcolor4".split(" ")) {
         stored += prefs.getString("pref_" + key, null) + " ";
      }
      assertEquals("White White Red Green Blue Yellow ", stored);
      assertEquals(0xffffffff, icon(settings, "pref_xmaslightcolor"));
   }
   
   @Test
   public void resetSettingsRestoresEveryDefault() throws Exception {
      // The defaults as stored when the scene was built.
      String defaults = prefs.getAll().toString();
      set("pref_aurora", false);
      WallpaperSettings settings = WallpaperStart.openSettings();
      click(settings, "pref_reset");
      assertEquals(defaults, prefs.getAll().toString());
      assertTrue(((CheckBoxPreference) settings.findPreference("pref_aurora")).isChecked());
   }
}
