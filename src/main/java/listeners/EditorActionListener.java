/*
 * Passes the view and its current text to submitTyped on every editor action, whatever its id or
 * key event.
 */
package listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valmedor.madina_course_n3.DialogLessonActivity;

/**
 * The system keyboard's action key submits the typed answer.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final DialogLessonActivity activity;

    public EditorActionListener(DialogLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.submitTyped(v, v.getText().toString());
        // Returning true marks the action as handled by this listener.
        return true;
    }
}
