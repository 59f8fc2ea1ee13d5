package listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedor.madina_course_n3.DialogLessonActivity;
import com.valmedor.madina_course_n3.R;

/**
 * Runs after the hidden sample answers are laid out: from the width of a four-letter difference
 * between the long and the short sample it works out how many letters fit in one row of four
 * buttons (maxWordLength), then closes the loading dialog and builds the screen.
 */
public final class MeasureAnswersRunnable implements Runnable {
    /**
     * Run after the two samples are laid out, so longSample already has its measured width.
     */
    public final DialogLessonActivity activity;
    public final TextView longSample;
    public final TextView shortSample;

    public MeasureAnswersRunnable(DialogLessonActivity activity, TextView longSample, TextView shortSample) {
        this.activity = activity;
        this.longSample = longSample;
        this.shortSample = shortSample;
    }

    @Override
    public final void run() {
        // A zero spec measures unbounded, so the short sample gets its natural width.
        shortSample.measure(0, 0);
        // The samples differ by four letters. For example, widths 180 and 100 give (180 - 100) / 4
        // = 20 per letter.
        int letterWidth = (longSample.getMeasuredWidth() - shortSample.getMeasuredWidth()) / 4;
        LinearLayout row = activity.findViewById(R.id.dialog_cont_top_answers);
        // Without a layout yet (width 0) the default of 18 letters stays.
        if (letterWidth > 0 && row.getWidth() > 0) {
            // Each button adds its padding and start margin to its letters.
            int buttonExtra = shortSample.getMeasuredWidth() - 2 * letterWidth + 20;
            // With short 100, letter 20 and row 1000: extra = 100 - 40 + 20 = 80, and (1000 - 4 *
            // 80) / 20 = 34 letters.
            activity.maxWordLength = (row.getWidth() - 4 * buttonExtra) / letterWidth;
        }
        // Set even when measuring failed and the default length stays.
        activity.buttonsMeasured = true;
        activity.loadingDialog.dismiss();
        activity.clearChoices();
        activity.initScreen();
    }
}
