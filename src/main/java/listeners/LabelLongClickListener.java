package listeners;

import android.view.View;

import com.valmedor.madina_course_n3.DialogLessonActivity;

/**
 * Long press on a text of the lesson screen: reports a mistake in it by e-mail.
 */
public final class LabelLongClickListener implements View.OnLongClickListener {
    public final DialogLessonActivity activity;
    public final int kind;

    public LabelLongClickListener(DialogLessonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.sendErrorReport(v);
        // Returning true consumes the press, so no click follows the long press.
        return true;
    }
}
