package listeners;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.valmedor.madina_course_n3.DialogLessonActivity;

/**
 * With the app keyboard the answer field gets no input connection, so its selection changes are
 * caught here to keep the activity's caret and selection end where the field shows them.
 */
public final class EditTextAccessibilityDelegate extends View.AccessibilityDelegate {
    public final DialogLessonActivity activity;

    public EditTextAccessibilityDelegate(DialogLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        // The super call comes first, so the event is still sent as usual.
        super.sendAccessibilityEvent(host, eventType);
        if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
            // Both ends are read: a plain caret gives equal values, and a selection keeps its
            // range.
            activity.caretPosition = activity.editText.getSelectionStart();
            activity.selectionEnd = activity.editText.getSelectionEnd();
        }
    }
}
