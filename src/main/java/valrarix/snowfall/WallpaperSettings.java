/*
 * Shows the settings from R.xml.settings and hooks the two reset rows to their listeners. Each
 * listener is wrapped so that after a click the whole screen is rebuilt and the rows show the
 * stored values.
 */
package valrarix.snowfall;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class WallpaperSettings extends PreferenceActivity {

   final Context context = this;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      showPreferences();
   }
   
   private void showPreferences() {
      // Without dropping the current screen, the resource's rows would be added to it a second
      // time.
      setPreferenceScreen(null);
      addPreferencesFromResource(R.xml.settings);
      join("pref_resetcolors", new ResetColorsListener(this));
      join("pref_reset", new ResetPreferenceListener(this));
   }
   
   private void join(String key, final Preference.OnPreferenceClickListener listener) {
      findPreference(key).setOnPreferenceClickListener(preference -> {
         boolean handled = listener.onPreferenceClick(preference);
         showPreferences();
         return handled;
      });
   }
}
