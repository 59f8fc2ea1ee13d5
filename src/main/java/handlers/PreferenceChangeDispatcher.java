package handlers;

import actions.PreferenceChangeAction;

/**
 * Another name of {@link PreferenceChangeAction}, a switch's change listener in Settings.
 */
public final class PreferenceChangeDispatcher extends PreferenceChangeAction {
   public PreferenceChangeDispatcher(int kind, Object target) {
      // Kind and target go to PreferenceChangeAction unchanged, and all behavior lives there.
      super(kind, target);
   }
}
