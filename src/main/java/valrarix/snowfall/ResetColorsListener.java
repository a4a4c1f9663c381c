/*
 * Handles a click on a settings entry by overwriting six light-colour preference strings with
 * their defaults from the app's string resources; other stored preferences are left as they are.
 */
package valrarix.snowfall;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.Preference;

class ResetColorsListener implements Preference.OnPreferenceClickListener {

   final WallpaperSettings settings;
   
   ResetColorsListener(WallpaperSettings s) {
      this.settings = s;
   }
   
   @Override
   public boolean onPreferenceClick(Preference preference) {
      Resources res = settings.context.getResources();
      
      // All six keys go through one editor, so they are saved together by the single commit below.
      SharedPreferences.Editor e = preference.getSharedPreferences().edit();
      e.putString("pref_lightcolor", res.getString(R.string.pref_lightcolor_default));
      e.putString("pref_lightcolor1", res.getString(R.string.pref_lightcolor1_default));
      e.putString("pref_lightcolor2", res.getString(R.string.pref_lightcolor2_default));
      e.putString("pref_lightcolor3", res.getString(R.string.pref_lightcolor3_default));
      e.putString("pref_lightcolor4", res.getString(R.string.pref_lightcolor4_default));
      e.putString("pref_xmaslightcolor", res.getString(R.string.pref_xmaslightcolor_default));
      // commit writes synchronously before returning; returning true tells Android the click was
      // handled.
      e.commit();
      
      return true;
   }

}
