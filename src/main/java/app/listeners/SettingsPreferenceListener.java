/*
 * Copies changes to the settings screen's shared preferences into the account store of Settings'
 * database helper, chosen by the changed key. Boolean switches are saved as flags. Font scale and
 * language are saved and then recreate the activity so the change shows; any other key is ignored.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.valmedor.madina_course_n3.Settings;

import java.util.Locale;

public final class SettingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final Settings settings;

   public SettingsPreferenceListener(Settings settings) {
      this.settings = settings;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      Settings settings = this.settings;
      switch (key) {
         case "fontScale":
            // The default comes from the stored settings_font_scale_value_m item. Only 1.08, 1.14
            // and 1.2 are accepted, and any other value is dropped without saving or recreating.
            // Exact float comparison works because both sides parse the same text, and a
            // non-numeric value makes parseFloat throw.
            String value = sharedPreferences.getString("fontScale", settings.dbHelper.getValueByItem("settings_font_scale_value_m"));
            if (Float.parseFloat(value) == 1.08F || Float.parseFloat(value) == 1.14F || Float.parseFloat(value) == 1.2F) {
               // Stored as the parsed float's text, so "1.20" is saved as "1.2".
               settings.dbHelper.updateAccount("fontScale", "" + Float.parseFloat(value), "FLOAT");
               settings.recreate();
            }
            break;
         case "customKeyboard":
            boolean state = sharedPreferences.getBoolean("customKeyboard", false);
            settings.dbHelper.setAccountFlag("customKeyboard", state);
            break;
         case "showHarakat":
            state = sharedPreferences.getBoolean("showHarakat", true);
            settings.dbHelper.setAccountFlag("showHarakat", state);
            break;
         case "playPhrase":
            state = sharedPreferences.getBoolean("playPhrase", false);
            settings.dbHelper.setAccountFlag("playPhrase", state);
            break;
         case "levelPro":
            state = sharedPreferences.getBoolean("levelPro", false);
            settings.dbHelper.setAccountFlag("levelPro", state);
            break;
         case "language":
            String langKey;
            // Any value other than ru, in any letter case, maps to en.
            if (sharedPreferences.getString("language", "en").equalsIgnoreCase("ru")) {
               langKey = "ru";
            } else {
               langKey = "en";
            }

            settings.dbHelper.updateAccount("language", langKey, "TEXT");
            Resources resources = settings.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();
            conf.setLocale(new Locale(langKey));
            // On API 24+ the configuration context is built but not kept; below 24 the resources
            // are updated in place.
            if (Build.VERSION.SDK_INT >= 24) {
               settings.createConfigurationContext(conf);
            } else {
               resources.updateConfiguration(conf, dm);
            }

            // Recreating the activity rebuilds its views with the new locale.
            settings.recreate();
            break;
         default:
            break;
      }

   }
}
