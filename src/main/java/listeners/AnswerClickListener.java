package listeners;

import android.view.View;

import com.valmedor.madina_course_n3.DialogLessonActivity;

/**
 * Click on an answer button of the lesson screen: picks that option.
 */
public final class AnswerClickListener implements View.OnClickListener {
    public final DialogLessonActivity activity;
    public final int kind;

    public AnswerClickListener(DialogLessonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Passes on the clicked view itself, so one listener class can be set on each answer
        // button.
        activity.clickButAnswer(v);
    }
}
