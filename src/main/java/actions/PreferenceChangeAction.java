package actions;

import androidx.preference.Preference;

import com.valmedor.madina_course_n3.Settings;

import java.io.Serializable;

/**
 * A switch's change listener in Settings: the switch's summary (and, for level pro, the custom
 * keyboard switch) follows the new state; the change is always accepted, so the value is stored.
 */
public class PreferenceChangeAction implements Preference.OnPreferenceChangeListener {
   public final int kind;
   public final Object target;

   /**
    * target must be a Settings.SettingsFragment; any other object fails with ClassCastException on
    * the first change.
    */
   public PreferenceChangeAction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      ((Settings.SettingsFragment) this.target).updatePreferenceSummary(preference, (Serializable) newValue);
      // Returning true lets the preference store newValue; false would keep the old value.
      return true;
   }
}
