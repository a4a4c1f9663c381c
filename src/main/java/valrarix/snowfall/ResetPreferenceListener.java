package valrarix.snowfall;

import android.preference.Preference;
import android.preference.PreferenceManager;

class ResetPreferenceListener implements Preference.OnPreferenceClickListener {

   final WallpaperSettings settings;
   
   ResetPreferenceListener(WallpaperSettings s) {
      this.settings = s;
   }
   
   @Override
   public boolean onPreferenceClick(Preference preference) {
      // Every stored value goes, then the defaults of settings.xml are stored again.
      preference.getSharedPreferences().edit().clear().commit();
      PreferenceManager.setDefaultValues(settings.context, R.xml.settings, true);
      // Returning true marks the click as handled.
      return true;
   }

}
