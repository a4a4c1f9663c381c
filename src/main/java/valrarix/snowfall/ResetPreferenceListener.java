package valrarix.snowfall;

import android.preference.Preference;

class ResetPreferenceListener implements Preference.OnPreferenceClickListener {

   final WallpaperSettings settings;
   
   ResetPreferenceListener(WallpaperSettings s) {
      this.settings = s;
   }
   
   @Override
   public boolean onPreferenceClick(Preference preference) {
      // Returning true marks the click as handled.
      return true;
   }

}
