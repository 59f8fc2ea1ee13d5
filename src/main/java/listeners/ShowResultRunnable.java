package listeners;

import android.view.View;

import com.valmedor.madina_course_n3.DialogLessonActivity;

import entities.TouchPoint;

/**
 * Moves the pressed answer button onto the new word of the assembled answer, records the move in
 * touchHistory for undo, then shows the word and turns to the next page of choices (checking the
 * answer after the last one). Clicks are locked while it moves.
 */
public final class ShowResultRunnable implements Runnable {
    public final DialogLessonActivity activity;
    public final int resultViewId;

    public ShowResultRunnable(DialogLessonActivity activity, int resultViewId) {
        this.activity = activity;
        this.resultViewId = resultViewId;
    }

    @Override
    public final void run() {
        // lastTouch must already hold the pressed button's id and screen position.
        TouchPoint start = activity.lastTouch;
        int[] location = new int[2];
        activity.findViewById(resultViewId).getLocationOnScreen(location);
        // Recorded before the move starts, with both ends, so RestoreTouchRunnable can play the
        // same move back.
        activity.touchHistory.add(new TouchPoint(start.viewId, start.x, start.y, resultViewId, location[0], location[1]));
        activity.clickLock = Boolean.TRUE;
        View button = activity.findViewById(start.viewId);
        // Moves by target minus start, measured on screen, so the button lands on the word's
        // position.
        button.animate().translationX(location[0] - start.x).translationY(location[1] - start.y)
                .setDuration(activity.baseDelay).withEndAction(() -> {
                    activity.setResultVisible(resultViewId, false);
                    activity.clickLock = Boolean.FALSE;
                    // Advanced before showChoices so that the next page is drawn, not the current
                    // one.
                    activity.answerPage += 1;
                    activity.showChoices(activity.answerChoices);
                    // Shown once at least one page has been turned.
                    if (activity.answerPage > 0) {
                        activity.nextAnswerButton.setVisibility(View.VISIBLE);
                    }
                });
    }
}
