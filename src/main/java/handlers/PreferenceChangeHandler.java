package handlers;

import actions.PreferenceChangeAction;

/**
 * Another name of {@link PreferenceChangeAction}, a switch's change listener in Settings.
 */
public final class PreferenceChangeHandler extends PreferenceChangeAction {
   public PreferenceChangeHandler(int kind, Object target) {
      // Kind and target pass straight to PreferenceChangeAction, which does the work.
      super(kind, target);
   }
}
